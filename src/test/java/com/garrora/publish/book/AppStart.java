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

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host launcher: runs the app under Robolectric as a device would and shows its screen.
 * mvn test -Dtest=AppStart [-Dstart=&lt;activity class | /route/path | xueersi://link&gt;] [-Dextras=k=v,k=v] [-Dtap=text,@id_name]
 * It creates the manifest's application, starts the launcher intent (or the given target), taps the views showing
 * the given texts in turn (on a dialog if one shows), each on the screen the one before led to, follows the
 * activities the app starts, saves target/start.png and prints the texts on the screen.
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
        Application app = RuntimeEnvironment.getApplication();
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
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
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

    /** Taps the visible view showing the text (or "@id_name"), on the screen's latest dialog or else on the activity, as a finger does. */
    private static void tap(Activity activity, String text) throws InterruptedException {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        View view = text.startsWith("@") // a view with no word (an icon): by its id's name
                ? root.findViewById(activity.getResources().getIdentifier(text.substring(1), "id", activity.getPackageName()))
                : TestApp.exactText(root, text);
        if (view == null) {
            throw new AssertionError("nothing on the screen shows " + text);
        }
        View target = view;
        while (!target.hasOnClickListeners() && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        Thread.sleep(600); // past the app's double-tap guard
        target.performClick();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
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
