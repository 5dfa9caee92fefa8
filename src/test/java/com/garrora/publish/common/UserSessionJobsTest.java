/*
 * Covers two session paths on the goods detail screen, which openGoods routes to with ARouter. In
 * the first, after login the stored token is replaced with one the server rejects: the session is
 * logged out, a dialog explains why, and clicking its button starts the login screen. In the
 * second, Constants.APP_STATUS is reset to 0 after start-up, so the opened screen finishes at once
 * and starts the launch activity.
 */
package com.garrora.publish.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The signed-in session on the app's screens: token expiry, and a screen opened before the app started. */
@RunWith(AppTestRunner.class)
public class UserSessionJobsTest {

    private static Activity openGoods() {
        ARouter.getInstance().build("/selectBook/GoodsDetailActivity").withString("MARKET_GOODS_SPU_ID", "spu001").navigation(TestApp.app());
        // TestApp.next returns the activity that the navigation just started.
        return TestApp.next();
    }

    @Test
    public void expiredTokenLogsOutAndLeadsToLogin() {
        TestApp.appStarted();
        TestApp.login("13900000351");
        // Swapped in after login, so the screen's next server request carries this token.
        BookUserManager.getInstance().updateToken("expired-token");
        openGoods();
        // Both conditions are needed, because getLatestDialog still returns a dialog after it has
        // been dismissed.
        TestApp.waitFor("token dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The logout has already happened by the time the dialog is visible, before any button is
        // pressed.
        assertFalse(BookUserManager.getInstance().isLogin());
        Dialog d = ShadowDialog.getLatestDialog();
        View ok = TestApp.findText(d.getWindow().getDecorView(), "我知道了");
        assertTrue(TestApp.findText(d.getWindow().getDecorView(), "登录已失效，请重新登录") != null);
        ok.performClick();
        // Idling runs the work posted by the click, so the login start is recorded before it is
        // read.
        TestApp.idle();
        Intent login = shadowOf(TestApp.app()).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void screenOpenedBeforeStartRestartsApp() {
        TestApp.appStarted();
        // The reset comes after appStarted, so only the status value differs from the normal
        // start-up.
        Constants.APP_STATUS = 0;
        Activity a = openGoods();
        // The screen is already finishing right after it is created, with no wait.
        assertTrue(a.isFinishing());
        Intent launcher = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals("com.garrora.publish.book.activity.LaunchActivity", launcher.getComponent().getClassName());
    }
}
