package com.garrora.publish.course;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.cache.BookUserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the course job tests share: fresh users with books, server reads, taps on texts and rows. */
final class CourseTestKit {
    private static int next = 1000;

    private CourseTestKit() {
    }

    /** Signs a new user in and puts the books on the shelf as opening them does. */
    static void freshUser(String... books) {
        // what the launcher leaves behind: its start flag and host set-up task
        com.garrora.publish.common.utils.Constants.APP_STATUS = 1;
        new com.garrora.publish.tasks.InitHomeDelayTask().run();
        TestApp.login("1370000" + (next++));
        for (String b : books) {
            get("bookapi/v1/bookrack/jump-detail?unionid=" + b);
        }
    }

    /** Signs in as a tourist, as the app does for a user who skips login. */
    static void tourist() {
        com.garrora.publish.common.utils.Constants.APP_STATUS = 1;
        new com.garrora.publish.tasks.InitHomeDelayTask().run();
        JsonObject answer = TestApp.post("passport/v1/login/tourist", "device_id=dev-course" + (next++));
        BookUserManager.getInstance().updateUserInfo(new Gson().fromJson(answer.getAsJsonObject("data").get("userInfo"),
                com.garrora.publish.common.bean.UserExtendInfo.class), true);
    }

    /** The study shelf as the main screen's 学习 tab holds it: the fragment BookSdk hands out, in its host activity. */
    static android.app.Activity shelfScreen() {
        androidx.fragment.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, com.garrora.publish.sdk.BookSdk.INSTANCE.getBookShelfFragment()).commitNow();
        TestApp.idle();
        return host;
    }

    /** Points the stand-in camera (camera.frame) at a PNG of a QR code holding the text. */
    static void qrFrame(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 400, 400);
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888);
            for (int y = 0; y < 400; y++) for (int x = 0; x < 400; x++) b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            java.io.File f = java.io.File.createTempFile("qrframe", ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            System.setProperty("camera.frame", f.getPath());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject get(String path) {
        try {
            String base = System.getProperty("book.server");
            String url = base + (base.endsWith("/") ? "" : "/") + path + (path.contains("?") ? "&" : "?") + "token=" + BookUserManager.getInstance().getToken();
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject post(String path, String form) {
        return TestApp.post(path + "?token=" + BookUserManager.getInstance().getToken(), form);
    }

    static String shelf() {
        return get("bookapi/v1/bookrack/list?page=1&limit=100").toString();
    }

    /** The list row (child of its RecyclerView) that shows the text. */
    static View row(View root, String text) {
        View v = TestApp.waitForText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the visible text, or the list row that holds it. */
    static void tap(View root, String text) {
        TextView t = TestApp.waitForText(root, text);
        View v = t;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        if (!v.hasOnClickListeners()) {
            ViewParent p = t.getParent();
            v = t;
            while (p instanceof View && !(p instanceof RecyclerView)) {
                v = (View) p;
                p = p.getParent();
            }
        }
        try {
            Thread.sleep(510); // the app drops taps closer than 500 ms (CommonUtil.isFastClick)
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        TestApp.idle();
    }
}
