/*
 * Drives the settings screen and the message channel list in an app started for one account, and
 * checks where each tap leads. The four tests cover logging out after the confirm dialog, the
 * account page's log-off row opening a web view activity, the address row opening the address
 * activity, and a channel's message opening its web page. Each test opens its screen by route and
 * taps, then waits on a condition or reads the next started activity's intent from the application
 * shadow.
 */
package com.garrora.publish.business.main;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.common.cache.BookUserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class SettingsAndMessagesJobsTest {
    /**
     * Wraps every test, so the app is started for this phone number before the test body runs and
     * each screen opens with that account.
     */
    @Rule
    public final ExternalResource app = com.garrora.publish.business.main.HsmRig.startedApp("13900004444");

    @Test
    public void logoutFromSettingsSignsOut() {
        Activity a = route("/user/BookSiteFirstActivity");
        a.findViewById(R.id.logout).performClick();
        // The confirm dialog exists only after the main looper runs the click's posted work, so
        // idle must come before reading the latest dialog.
        idle();
        HsmRig.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                a.getString(com.garrora.publish.common.R.string.common_sure));
        // Logout may finish after the click returns, so the test polls the user manager until it
        // reports no login.
        waitFor("logout", () -> !BookUserManager.getInstance().isLogin());
    }

    @Test
    public void deleteAccountOpensTheWebPage() {
        Activity site = route("/user/BookSiteFirstActivity");
        site.findViewById(R.id.account_and_safety).performClick();
        // next() hands back the activity the click started, which is the account and safety screen
        // here.
        Activity second = next();
        second.findViewById(R.id.account_log_off).performClick();
        // The started activity is not created; only its intent is taken from the application
        // shadow's queue of started activities.
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertNotNull(web);
        assertTrue(web.getComponent().getClassName().endsWith("DsWebViewActivity"));
    }

    @Test
    public void addressRowOpensTheAddressBook() {
        Activity site = route("/user/BookSiteFirstActivity");
        site.findViewById(R.id.account_address_v).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.garrora.publish.business.main.activity.address.FlutterAddressActivity", next.getComponent().getClassName());
    }

    @Test
    public void channelRowOpensItsMessages() {
        Activity channels = route("/user/MsgChannelActivity");
        HsmRig.clickText(channels.getWindow().getDecorView(), "系统通知");
        Activity sub = next();
        waitForText(sub.getWindow().getDecorView(), "欢迎加入");
        HsmRig.clickText(sub.getWindow().getDecorView(), "欢迎加入");
        // A one-slot array lets the lambda keep the intent it polled. Each poll removes one intent
        // from the queue, so any other starts are skipped until one carries a URL ending in
        // /web/welcome.
        Intent[] web = new Intent[1];
        waitFor("message page", () -> (web[0] = shadowOf(app()).getNextStartedActivity()) != null
                && String.valueOf(web[0].getStringExtra("web_url_load_key")).endsWith("/web/welcome"));
    }
}
