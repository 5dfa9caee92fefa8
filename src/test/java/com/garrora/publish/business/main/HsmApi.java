package com.garrora.publish.business.main;

import static com.garrora.publish.book.TestApp.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garrora.publish.common.cache.BookUserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The stand-in server as the signed-in user sees it, and the screens the app starts. */
public final class HsmApi {
    private HsmApi() {
    }

    /** A GET (form null) or POST to the stand-in server with the user's token. */
    public static JsonObject call(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("book.server").replaceAll("/$", "") + "/" + path).openConnection();
            c.setRequestProperty("token", BookUserManager.getInstance().getCurrentUserInfo().getBookToken());
            if (form != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app starts an activity whose class name ends with the name, and returns that intent. */
    public static Intent started(String name) {
        Intent[] found = new Intent[1];
        waitFor("start of " + name, () -> {
            for (Intent i; found[0] == null && (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && i.getComponent().getClassName().endsWith(name) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
