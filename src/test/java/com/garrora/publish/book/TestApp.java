package com.garrora.publish.book;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.bean.UserDataBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** What the job tests share: the app, its routes, the main looper, the screen's texts, a signed-in user. */
public final class TestApp {
    private TestApp() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * What the launcher leaves behind before another screen opens: its start flag, its host set-up task (which points
     * the app at its servers), the cloud config (cart, checkout, service URLs) and the grade and area lists.
     */
    public static void appStarted() {
        com.garrora.publish.common.utils.Constants.APP_STATUS = 1;
        new com.garrora.publish.tasks.InitHomeDelayTask().run();
        boolean[] done = new boolean[1];
        com.garrora.publish.common.config.BookCloudControlManager.getInstance.requestCloudConfig(false, () -> done[0] = true);
        BookUserManager.getInstance().getUserServerProvider().getUserGradeInfoSetting(null);
        BookUserManager.getInstance().getUserServerProvider().getUserCityInfoSetting(1, null);
        waitFor("cloud config, grade and area lists", () -> done[0] && BookUserManager.getInstance().getUserCacheDataProvider().getUserGradeInfo() != null
                && !android.text.TextUtils.isEmpty(BookUserManager.getInstance().getUserCacheDataProvider().getUserCityInfo(1)));
    }

    /** Goes where the app goes: the route through ARouter, then the activity it started, set up. */
    public static Activity route(String path) {
        ARouter.getInstance().build(path).navigation(app());
        return next();
    }

    /** Sets up the next activity the app started (null when none). */
    public static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : launch(intent);
    }

    /** Sets up the next activity that the given activity started. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        return launch(intent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's network becomes the given type (-1: none), as the system tells the app. */
    public static void network(int type) {
        shadowOf(app().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
                : org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
        app().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /**
     * Waits until no request of the app is in flight. A request of the last test answered after a new login of the same
     * user comes back "login expired" and signs the new user out; a start-up step may also need every answer first.
     * A request subscribed on an Rx IO thread reaches the dispatcher a moment later, so none must show up for 100 ms.
     */
    public static void settle() {
        okhttp3.Dispatcher d = com.garrora.publish.common.network.OkHttpUtil.getOkHttpClient().dispatcher();
        do {
            waitFor("requests in flight", () -> d.runningCallsCount() == 0);
            idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (d.runningCallsCount() != 0);
        idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;  // room for a loaded machine (three test JVMs at a time)
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a visible view under root shows the text, and returns it. */
    public static TextView waitForText(View root, String text) {
        TextView[] found = new TextView[1];
        waitFor("text " + text, () -> (found[0] = findText(root, text)) != null);
        return found[0];
    }

    public static TextView findText(View v, String text) {
        return find(v, text, false);
    }

    /** The visible text view showing exactly the text. */
    public static TextView exactText(View v, String text) {
        return find(v, text, true);
    }

    private static TextView find(View v, String text, boolean exact) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView) {
            String shown = ((TextView) v).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return (TextView) v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text, exact);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Signs a user in with the stand-in server's SMS code and keeps the user as the app's login does. */
    public static void login(String phone) {
        post("passport/v1/login/sms/send", "phone=" + phone);
        JsonObject answer = post("passport/v1/login/sms", "phone=" + phone + "&code=123456");
        if (answer.getAsJsonObject("data").has("need_confirm")) {  // signed in by an earlier test: confirm, as the app's dialog does
            answer = post("passport/v1/login/authorize", "sign=" + answer.getAsJsonObject("data").get("sign").getAsString());
        }
        UserDataBean data = new Gson().fromJson(answer.get("data"), UserDataBean.class);
        BookUserManager.getInstance().updateUserInfo(data.userInfo, true);
    }

    /** Sets up in the running stand-in's store what its shipped data leaves out: a paid service, an activation code (AppTestRunner.put). */
    @SuppressWarnings("unchecked")
    public static void serverData(String path, String json) {
        ((java.util.function.BiConsumer<String, String>) System.getProperties().get("book.server.data")).accept(path, json);
    }

    public static JsonObject post(String path, String form) {
        try {
            String base = System.getProperty("book.server");
            HttpURLConnection c = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
