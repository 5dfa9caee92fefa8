package com.garrora.publish.book.shell;

import static com.garrora.publish.book.TestApp.app;
import static com.garrora.publish.book.TestApp.idle;
import static com.garrora.publish.book.TestApp.settle;
import static com.garrora.publish.book.TestApp.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrora.publish.book.R;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.cache.BookUserManager;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.a.a;

import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;

/** Steps the shell's job tests share: the launcher, the consent dialogs, the way to the main screen. */
final class Shell {
    private Shell() {
    }

    static final String MAIN = "com.garrora.publish.book.activity.MainActivity";

    /** The app's statics outlive a test in this JVM; each test starts as a fresh process would. */
    static org.junit.rules.ExternalResource freshProcess() {
        return new org.junit.rules.ExternalResource() {
            @Override
            protected void before() {
                reset();
            }

            @Override
            protected void after() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    d.dismiss();
                }
                reset();
            }
        };
    }

    static void reset() {
        if (System.getenv("SHELL_LOG") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        settle();
        for (Activity a : new java.util.ArrayList<>(ContextManager.getActivityList())) {
            a.finish();
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
        ContextManager.getActivityList().clear();
        com.tencent.mmkv.MMKV.initialize(app());
        BookUserManager.getInstance().getUserCacheDataProvider().clearUserCache();
        AppConfig.hasLaunchStated = false;
        JumpManager.getInstance().clearData();
        org.robolectric.util.ReflectionHelpers.setStaticField(com.garrora.publish.common.jump.JumpUtil.class, "lastClickTime", 0L);  // its double-tap guard
    }

    /** A call to the stand-in server as the signed-in user (its token header). */
    static JsonObject post(String path, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("book.server") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", token());
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new com.google.gson.Gson().fromJson(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static Activity launcher(Intent intent) {
        if (intent == null) {
            intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        } else if (intent.getComponent() == null) {
            intent.setClassName(app(), app().getPackageManager().resolveActivity(intent.setPackage(app().getPackageName()), 0).activityInfo.name);
        }
        return TestApp.launch(intent);
    }

    /** Taps "agree" on the privacy dialog and "是" on the age question, as a first-time user does. */
    static void agreeConsent() {
        Dialog privacy = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            privacy = d.isShowing() && d.findViewById(R.id.privary_agree) != null ? d : privacy;
        }
        assertNotNull("no privacy dialog", privacy);
        privacy.findViewById(R.id.privary_agree).performClick();
        idle();
        View yes = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? exact(d.getWindow().getDecorView(), "是") : null;
            yes = v != null ? v : yes;
        }
        assertNotNull("no age question", yes);
        tap(yes);
    }

    /** Waits until the app starts an activity of the given class and returns that intent. */
    static Intent started(String className) {
        Intent[] found = new Intent[1];
        waitFor("start of " + className, () -> {
            Intent i;
            while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(className)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Signs in (phone null: as already signed in), starts from the launcher, agrees, and sets up the main screen. */
    static Activity toMain(String phone) {
        if (phone != null) {
            TestApp.login(phone);
        }
        launcher(null);
        agreeConsent();
        return TestApp.launch(started(MAIN));
    }

    static String token() {
        return BookUserManager.getInstance().getCurrentUserInfo().getBookToken();
    }

    static JsonObject tourist() {
        return tourist("dev-shell");
    }

    static JsonObject tourist(String device) {
        JsonObject answer = TestApp.post("passport/v1/login/tourist", "device_id=" + device);
        BookUserManager.getInstance().updateUserInfo(new com.google.gson.Gson().fromJson(answer.getAsJsonObject("data")
                .get("userInfo"), com.garrora.publish.common.bean.UserExtendInfo.class), true);
        return answer;
    }

    /** Clicks the visible view whose text is exactly the given text. */
    static void click(View root, String text) {
        View v = exact(root, text);
        assertNotNull("no view with text " + text, v);
        tap(v);
    }

    /** Taps a text as a finger does: the nearest view from it upwards that handles clicks. */
    static void tap(View v) {
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    static View exact(View v, String text) {
        return TestApp.exactText(v, text);
    }

    /** An intent as WeChat sends it to the app's entry activity: signed extras plus the request or response bundle. */
    static Intent fromWeChat(Class<?> entry, int command, Bundle body) {
        String content = "weixin://sendreq?appid=YOUR_WECHAT_APP_ID";
        int sdk = 0x27000d00;
        return new Intent(app(), entry).putExtras(body)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, sdk, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", command);
    }
}
