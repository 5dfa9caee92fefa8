package com.garrora.publish.business.main;

import static com.garrora.publish.book.TestApp.*;

import com.garrora.publish.book.TestApp;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.tasks.InitHomeDelayTask;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;

/** What the home, search and user-screen job tests share: a fresh, started app and finger taps. */
public final class HsmRig {
    private HsmRig() {
    }

    /** Each test starts as a fresh process past the launcher (start flag, host set-up task) would. */
    public static ExternalResource startedApp() {
        return startedApp(null);
    }

    /** The same, then signed in with the phone (null: signed out). */
    public static ExternalResource startedApp(String phone) {
        return new ExternalResource() {
            @Override
            protected void before() {
                reset();
                Constants.APP_STATUS = 1;
                new InitHomeDelayTask().run();
                if (phone != null) {
                    okhttp3.Dispatcher calls = com.garrora.publish.common.network.OkHttpUtil.getOkHttpClient().dispatcher();
                    waitFor("earlier requests done", () -> calls.runningCallsCount() == 0);  // a late token failure would sign the new user out
                    login(phone);
                    // a fresh sign-in: the token needs no renewal (renewal drops the old token under requests in flight)
                    com.garrora.publish.common.cache.BookShareDataManager.getInstance().put("token_last_update_time", System.currentTimeMillis(), 1);
                }
            }

            @Override
            protected void after() {
                settle();  // a late answer lands in its own test, not in the next one's start (before its application is set)
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    d.dismiss();
                }
                for (View w : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
                    android.view.WindowManagerGlobal.getInstance().removeView(w, true);  // a late post lays out no window of this test in the next one's start (before its application is set)
                }
                reset();
            }
        };
    }

    private static void reset() {
        for (Activity a : new java.util.ArrayList<>(ContextManager.getActivityList())) {
            a.finish();
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
        ContextManager.getActivityList().clear();
        com.garrora.publish.common.cache.BookUserManager.getInstance().getUserCacheDataProvider().clearUserCache();
        String[] stores = new java.io.File(app().getFilesDir(), "mmkv").list();
        for (String id : stores == null ? new String[0] : stores) {
            com.tencent.mmkv.MMKV.mmkvWithID(id).clearAll();
        }
        JumpManager.getInstance().clearData();
    }

    /** Taps the text as a finger does: the nearest view from it upwards that handles clicks. */
    public static void clickText(View root, String text) {
        View[] found = new View[1];
        waitFor("text " + text, () -> (found[0] = exact(root, text)) != null);
        View v = found[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    public static View exact(View v, String text) {
        return TestApp.exactText(v, text);
    }

    /** A tap spaced past the app's 500 ms double-click guard. */
    public static void tap(View v) {
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        idle();
    }

    public static View dialogRoot() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
