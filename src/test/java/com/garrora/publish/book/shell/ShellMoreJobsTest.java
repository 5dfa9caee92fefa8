/*
 * Checks that signing in binds the push client to the user's id as its alias, and that a later SDK
 * sign-in rebinds the alias without changing the client id. It also checks that the debug panel's
 * custom tool opens its page, and that the app's own channel registers no SDK router stage.
 */
package com.garrora.publish.book.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkRouter;
import com.garrora.publish.sdk.BookSdk;
import com.ixlatra.pushsdk.MixPush;
import com.ixlatra.pushsdk.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The app's own push core and debug panel, and the PB channel's host wiring. */
@RunWith(AppTestRunner.class)
public class ShellMoreJobsTest {
    @org.junit.Rule
    public final org.junit.rules.ExternalResource fresh = Shell.freshProcess();

    @Test
    public void signedInUserIsBoundToPushUnderTheirAlias() {
        // After reaching the main screen, the id stored under key_pspush_id must equal the
        // signed-in user's id. The default of "" makes the comparison fail, not throw, when
        // nothing was stored.
        Shell.toMain("13800000001");
        assertEquals(BookUserManager.getInstance().getUserid(), SharedPreferencesUtils.getParam(MixPush.getInstance().getmContext(), "key_pspush_id", ""));
        assertFalse(MixPush.getInstance().getClientId().isEmpty());
    }

    // a new sign-in (here the host's) rebinds the alias and keeps the device's client id
    @Test
    public void newSignInRebindsTheAliasKeepingTheClientId() {
        Shell.toMain("13800000001");
        // The client id is captured before the second sign-in so the test can show it is unchanged
        // afterwards.
        String clientId = MixPush.getInstance().getClientId();
        Boolean[] ok = {null};
        // The callback can arrive later, so its result goes into a one-slot array that the lambda
        // can set, and the test waits until the slot is non-null.
        BookSdk.INSTANCE.loginUserInfo("13900000026", s -> {
            ok[0] = s;
            return null;
        });
        TestApp.waitFor("sdk login", () -> ok[0] != null);
        assertEquals(BookUserManager.getInstance().getUserid(), SharedPreferencesUtils.getParam(MixPush.getInstance().getmContext(), "key_pspush_id", ""));
        assertEquals(clientId, MixPush.getInstance().getClientId());
    }

    @Test
    public void doKitFlutterToolOpensTheFlutterTestPage() {
        TestApp.appStarted();
        // A bare FragmentActivity, set up to the resumed state, serves as the context that the
        // panel's tool is clicked from.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AbstractKit tool = null;
        // Tools in the group are matched by their resolved string-resource name, and the last
        // match wins; with no match, tool stays null and the test fails on the next line.
        for (AbstractKit k : DoKit.getCustomKits().get("业务工具")) {
            tool = host.getString(k.getName()).equals("Flutter视频测试") ? k : tool;
        }
        tool.onClickWithReturn(host);  // a tap on the tool in the panel
        // TestApp.next gives the activity that the tool started from the host.
        Activity page = TestApp.next(host);
        assertNotNull(TestApp.waitForText(page.getWindow().getDecorView(), "Flutter视频测试"));
    }

    // the app itself (PB channel) gets no SDK router; only the NEXT and XS hosts do
    @Test
    public void appChannelHasNoHostRouter() {
        // Under the PB channel no router is registered, so the stage lookup must give null.
        assertNull(BookSdk.INSTANCE.getStage(IPBStageSdkRouter.class));
    }
}
