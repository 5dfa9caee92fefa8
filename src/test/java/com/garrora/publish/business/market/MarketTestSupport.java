/*
 * Holds the steps the market tests share: opening a goods page by its router path, a tourist
 * sign-in, taps spaced past the click guard, climbing from a text to its list row, and reaching
 * the latest dialog or the next started intent. All are static and act on the app that TestApp
 * started.
 */
package com.garrora.publish.business.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.bean.UserDataBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.google.gson.Gson;

import org.robolectric.shadows.ShadowDialog;

/** What the market job tests share: the goods page opened by its route, clicks past the app's debounce. */
final class MarketTestSupport {
    private MarketTestSupport() {
    }

    static Activity openGoods(String spu) {
        // Navigates with the application as context, then next() hands back the activity this
        // start produced.
        ARouter.getInstance().build("/selectBook/GoodsDetailActivity").withString("MARKET_GOODS_SPU_ID", spu).navigation(TestApp.app());
        return TestApp.next();
    }

    static void touristLogin() {
        // nanoTime makes each device id new, so every call gets a tourist of its own.
        UserDataBean data = new Gson().fromJson(TestApp.post("passport/v1/login/tourist", "device_id=dev-" + System.nanoTime()).get("data"), UserDataBean.class);
        BookUserManager.getInstance().updateUserInfo(data.userInfo, true);
    }

    /** A tap, spaced past the app's 500 ms double-click guards. */
    static void tap(View v) {
        try {
            // Sleeps 20 ms past the guard's 500 ms so two taps in a row are never both in one
            // guard window.
            Thread.sleep(520);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting the tap come too early.
            throw new AssertionError(e);
        }
        v.performClick();
        TestApp.idle();
    }

    /** Taps the list row holding the text. */
    static void tapRow(View root, String text) {
        View v = TestApp.waitForText(root, text);
        // Climbs until the parent is a RecyclerView, which makes v the row. If no RecyclerView is
        // above, it stops at the topmost view.
        while (!(v.getParent() instanceof RecyclerView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    static Dialog latestDialog() {
        // Dialogs appear after posted work, so this waits until one exists.
        TestApp.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    static View dialogRoot() {
        return latestDialog().getWindow().getDecorView();
    }

    static Intent nextStarted() {
        // Idling first lets posted starts happen before the queue is read. The result is null when
        // nothing was started.
        TestApp.idle();
        return shadowOf(TestApp.app()).getNextStartedActivity();
    }

    static ViewGroup content(Activity a) {
        return a.findViewById(android.R.id.content);
    }
}
