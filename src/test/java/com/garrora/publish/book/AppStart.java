package com.garrora.publish.book;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

/**
 * The host launcher: runs the app under Robolectric as a device would and shows its screen.
 * mvn test -Dtest=AppStart [-Dstart=&lt;activity class | /route/path | xueersi://link&gt;] [-Dextras=k=v,k=v] [-Dtap=text,@id_name]
 * It creates the manifest's application, starts the launcher intent (or the given target), taps the views showing
 * the given texts in turn (on a dialog if one shows), each on the screen the one before led to, follows the
 * activities the app starts, saves target/start.png and prints the texts on the screen. Its media player plays what
 * the stand-in serves, as a device's does (see {@link #served}).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final String LAUNCHER = "com.garrora.publish.book.activity.LaunchActivity";

    @Test
    public void start() throws Exception {
        try {
            Class.forName(LAUNCHER);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(LAUNCHER + " is left out of the build (left-out.txt): the app can't start yet");
        }
        ShadowMediaPlayer.setMediaInfoProvider(AppStart::served);
        System.setProperty("robolectric.bindRealServices", "true"); // a bind creates the app's service (the album player's), as on a device
        Application app = RuntimeEnvironment.getApplication();
        TestApp.network(android.net.ConnectivityManager.TYPE_WIFI); // on Wi-Fi, as a phone at home
        String target = System.getProperty("start", "");
        Intent intent;
        if (target.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else if (target.contains("://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(app.getPackageName());
        } else if (target.startsWith("/")) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build(target).navigation(app);
            intent = shadowOf(app).getNextStartedActivity();
        } else {
            intent = new Intent().setComponent(new ComponentName(app, target));
        }
        for (String kv : System.getProperty("extras", "").split(",")) {
            if (kv.contains("=")) {
                intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            }
        }
        Activity activity = follow(app, launch(intent));
        for (String text : System.getProperty("tap", "").split(",")) {
            if (!text.isEmpty()) {
                tap(activity, text);
                activity = follow(app, activity);
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View dialogRoot = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogRoot != null) {
            // the dialog's window over the activity, dimmed behind it, as the screen shows it
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((bmp.getWidth() - dialogRoot.getWidth()) / 2f, (bmp.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap screen = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(screen).drawColor(0xFF000000); // the screen under the window: a video's picture, which the host can't draw, leaves a clear hole that shows black
            new Canvas(screen).drawBitmap(bmp, 0, 0, null);
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName() + " -> " + png.getAbsolutePath());
        printTexts(root);
        if (dialogRoot != null) {
            System.out.println("dialog: " + dialog.getClass().getName());
            printTexts(dialogRoot);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        String cls = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(cls), intent);
        c.create();
        if (!c.get().isFinishing()) { // one that finishes in its creation never shows, as on a device
            c.start().postCreate(null).resume().visible();
        }
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return c.get();
    }

    /** Follows the activities that the app starts from the shown one: the last is the screen. */
    private static Activity follow(Application app, Activity activity) throws ClassNotFoundException {
        for (int i = 0; i < 5; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            Activity shown = launch(next);
            activity = shown.isFinishing() ? activity : shown;
        }
        return activity;
    }

    /** Taps where a finger would: at the centre of the visible view showing the text (or "@id_name"), on the window showing it (the latest dialog, else the activity). */
    private static void tap(Activity activity, String text) throws InterruptedException {
        View[] shown = new View[2]; // the window's root and the view, once the screen shows it (a dialog may wait for an answer)
        TestApp.waitFor("the screen to show " + text, () -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            shown[0] = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            shown[1] = text.startsWith("@") // a view with no word (an icon): by its id's name
                    ? shown[0].findViewById(activity.getResources().getIdentifier(text.substring(1), "id", activity.getPackageName()))
                    : TestApp.exactText(shown[0], text);
            return shown[1] != null;
        });
        View root = shown[0], view = shown[1];
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(origin); // the window's root (a dialog's is laid out off 0,0 here): the touch is in its coordinates
        float x = at[0] - origin[0] + view.getWidth() / 2f, y = at[1] - origin[1] + view.getHeight() / 2f;
        Thread.sleep(600); // past the app's double-tap guard
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the app's clock moves on with this wait, as on a device
            Thread.sleep(50);
        }
    }

    /**
     * The host's media player, as a device's: a source that the stand-in serves (200) opens, with the length that the
     * stand-in's data gives it (a "…duration" in seconds beside its URL or id, or a track's [id, title, seconds]; else a
     * minute); one that it answers 404, or that is not on it (the stand-in is this host's whole network), can't be
     * opened (null: setDataSource throws).
     */
    private static ShadowMediaPlayer.MediaInfo served(DataSource source) {
        String url = ReflectionHelpers.getField(source, "dataSource");
        if (!url.startsWith(System.getProperty("book.server"))) {
            return null;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            int code = c.getResponseCode();
            c.disconnect();
            if (code != 200) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        try (InputStream in = AppStart.class.getResourceAsStream("/server/data.json")) {
            int seconds = length(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)), name, name.replaceAll("\\.[^.]*$", ""));
            return new ShadowMediaPlayer.MediaInfo((seconds > 0 ? seconds : 60) * 1000, 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seconds that the data gives the media file name (or its id), 0 where it names none. */
    private static int length(JsonElement e, String name, String id) {
        int seconds = 0;
        if (e.isJsonArray()) {
            if (e.getAsJsonArray().size() == 3 && e.getAsJsonArray().get(0).isJsonPrimitive() && e.getAsJsonArray().get(0).getAsString().equals(id)) { // a track: [id, title, seconds]
                return e.getAsJsonArray().get(2).getAsInt();
            }
            for (JsonElement c : e.getAsJsonArray()) {
                seconds = Math.max(seconds, length(c, name, id));
            }
        } else if (e.isJsonObject()) {
            boolean names = false;
            int own = 0;
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                String v = m.getValue().isJsonPrimitive() ? m.getValue().getAsString() : "";
                names |= v.endsWith("/" + name) || v.equals(id);
                own = m.getKey().endsWith("duration") && !v.isEmpty() ? m.getValue().getAsInt() : own;
                seconds = Math.max(seconds, length(m.getValue(), name, id));
            }
            seconds = names && own > 0 ? own : seconds;
        }
        return seconds;
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
