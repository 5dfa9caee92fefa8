/*
 * Drives the main screen and the launcher in Robolectric against the local server that
 * AppTestRunner starts. Most tests first sign in one of that server's phone numbers. The tests
 * cover the coupon bar and what closing it stores, a card code taken from the clipboard when the
 * app comes back to the foreground, foreground tracking across a recreate, a deep link held until
 * the main screen is up, the tab chosen by an extra, the grade prompt, and a logout broadcast with
 * no message. Sign-in, the clipboard and the lifecycle tracker are app-wide, so each test sets
 * them up before the screen or event that reads them.
 */
package com.garrora.publish.book.shell;

import static com.garrora.publish.book.TestApp.app;
import static com.garrora.publish.book.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.garrora.publish.common.bean.TaskFinishBean;
import com.garrora.publish.framework.base.ActivityLifecycleImpl;
import com.garrora.publish.framework.base.ContextManager;

import java.time.Duration;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.R;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.taludc.LogoutBroadCastReceiver;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The main screen's coupon bar, the jumps it replays and the tab it opens on; where the splash sends a user with no grade. */
@RunWith(AppTestRunner.class)
public class MainScreenRulesJobsTest {
    /**
     * JUnit wraps every test in the ExternalResource that Shell.freshProcess returns.
     */
    @org.junit.Rule
    public final org.junit.rules.ExternalResource fresh = Shell.freshProcess();

    @Test
    public void unusedCouponShowsOnHomeAndStaysClosedOnceClosed() {
        // The coupon is accepted on the server before the main screen opens, so the home page
        // finds it when it loads.
        TestApp.login("13800000001");
        Shell.post("promotion/v1/coupon/accept", "promotion_id=501");
        Activity main = Shell.toMain(null);
        View bar = main.findViewById(R.id.llCouponBar);
        // The coupon text comes from a network answer, so waitForText polls for it within the bar
        // rather than checking once.
        TestApp.waitForText(bar, "新人满50减10");
        main.findViewById(R.id.ivCouponClose).performClick();
        // The click hides the bar at once, with no looper run needed before the check.
        assertEquals(View.GONE, bar.getVisibility());
        // Closing the bar writes the already_show_coupon_list entry in shared data, and that entry
        // must then contain cp.
        assertTrue(BookShareDataManager.getInstance().getString("already_show_coupon_list", "", 2).contains("cp"));
    }

    @Test
    public void cardCodeOnTheClipboardIsActivatedWhenTheUserComesBack() {
        // The code record is appended to the server's settings.activation_codes array before the
        // screen opens, because AppTestRunner.put adds to an array when the path ends at one.
        TestApp.serverData("settings.activation_codes", "{\"code\":\"TCv38F2KQ7MX4WZP9RT3LN6VB1HD5CJ0YGSA\",\"book_unionid\":\"bk005\",\"used_by\":\"\"}");  // the card's code (the shipped data holds none)
        Activity main = Shell.toMain("13800000001");
        EventBus.getDefault().post(new TaskFinishBean());  // the start-up dialogs are done
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, "TCv38F2KQ7MX4WZP9RT3LN6VB1HD5CJ0YGSA"));
        ActivityLifecycleImpl life = ContextManager.getActivityLifecycle();
        // The tracker may count other started activities besides main, so main is stopped until
        // the tracker reports the background. A single call could leave the app in the foreground.
        while (life.isAppForeground()) {
            life.onActivityStopped(main);  // the user leaves the app
        }
        life.onActivityStarted(main);  // and comes back
        // idleFor moves the paused main looper's clock on by 1.5 s, so work posted with a delay up
        // to then also runs. A plain idle runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        StartQueueJobsTest.waitForText("激活成功");
    }

    // turning the phone on the main screen and then leaving still tells the app it went to the background
    @Test
    public void leavingAfterTurningThePhoneSendsTheAppToTheBackground() {
        TestApp.login("13800000001");
        Activity launcher = Shell.launcher(null);
        Shell.agreeConsent();
        // An ActivityController is used instead of TestApp.launch so the test can pause, stop,
        // restart and recreate this one instance itself.
        org.robolectric.android.controller.ActivityController<com.garrora.publish.book.activity.MainActivity> main =
                org.robolectric.Robolectric.buildActivity(com.garrora.publish.book.activity.MainActivity.class, Shell.started(Shell.MAIN)).setup();
        idle();
        ActivityLifecycleImpl life = ContextManager.getActivityLifecycle();
        main.pause().stop();  // the user leaves the app
        while (life.isAppForeground()) {
            life.onActivityStopped(launcher);  // the launcher and earlier tests' screens, never stopped here, go too
        }
        main.restart().resume();  // and comes back to the main screen alone
        main.recreate();  // turns the phone
        idle();
        main.pause().stop();  // and leaves again
        // The stop comes from the recreated instance, and it must still bring the tracker to the
        // background, just as the first stop did.
        assertFalse(life.isAppForeground());
    }

    @Test
    public void deepLinkAtColdStartOpensItsPageOnceTheMainScreenIsUp() {
        TestApp.login("13800000001");
        // The link carries its search word in its parameters JSON, and the launcher receives it as
        // a VIEW intent before consent is given.
        Shell.launcher(new Intent(Intent.ACTION_VIEW, Uri.parse("xueersi://com.garrora.publish.book/10008?parameters={\"keyWord\":\"英语\"}")));
        Shell.agreeConsent();
        // The search page is checked only after the main screen has been launched here, which is
        // the order the test's name requires.
        TestApp.launch(Shell.started(Shell.MAIN));
        assertEquals("英语", Shell.started("com.garrora.publish.business.search.activity.BookSearchActivity").getStringExtra("keyWord"));
    }

    @Test
    public void mainOpenedForMineShowsTheMineTab() {
        TestApp.login("13800000001");
        TestApp.appStarted();
        // navigation() is called without a context. The intent it starts is then picked up and
        // launched, and the extra value 2 is what must leave the Mine tab selected.
        ARouter.getInstance().build("/app/MainActivity").withInt("main_intent_from_key", 2).navigation();
        Activity main = TestApp.launch(Shell.started(Shell.MAIN));
        // Reads the label of the selected tab through the TabLayout helper in MainTabsJobsTest.
        assertEquals("我的", MainTabsJobsTest.tabs(main).getTabAt(MainTabsJobsTest.tabs(main).getSelectedTabPosition()).getText());
    }

    @Test
    public void userWithoutAGradeIsAskedForItFirst() {
        // This second number is signed in for the no-grade case. Only the launcher and consent
        // run; the main screen is never opened.
        TestApp.login("13800000002");
        Shell.launcher(null);
        Shell.agreeConsent();
        assertNotNull(Shell.started("com.garrora.publish.business.main.activity.PerfectPersonalInformationDialogActivity"));
    }

    @Test
    public void logoutBroadcastWithoutAMessageKeepsTheUser() {
        Shell.toMain("13800000001");
        // The broadcast has type 1 but no msg extra, and the user must stay signed in. The
        // account-centre test in OutsideEntryJobsTest sends a msg as well and expects a sign-out.
        app().sendBroadcast(new Intent(app(), LogoutBroadCastReceiver.class).putExtra("type", 1));
        idle();
        assertTrue(BookUserManager.getInstance().isLogin());
    }
}
