/*
 * Drives the Book SDK's login entry point the way a host app calls it, and opens the debug and
 * test screens to check that each one shows or reacts to a tap. Each test starts from reset
 * process state through the shared rule, and the Before step marks the app as started so these
 * screens can run without going through the launcher.
 */
package com.garrora.publish.book.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.R;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.sdk.BookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** The Book SDK facade as host apps call it, and the test/debug screens. */
@RunWith(AppTestRunner.class)
public class SdkAndToolsJobsTest {
    /**
     * The rule resets shared statics before and after each test: it finishes activities, clears
     * the user cache, jump data and the click guard, so a sign-in from one test cannot reach the
     * next.
     */
    @org.junit.Rule
    public final org.junit.rules.ExternalResource fresh = Shell.freshProcess();

    @org.junit.Before
    public void started() {
        TestApp.appStarted();  // these screens expect the launcher's start, as the host app's start gives them
    }

    // the host's phone login goes through the SDK login request
    @Test
    public void hostLoginByPhoneSignsTheUserIn() {
        // The login callback can run on a later looper pass, so its result is held in a reference
        // and the test waits until it is non-null before asserting.
        AtomicReference<Boolean> ok = new AtomicReference<>();
        BookSdk.INSTANCE.loginUserInfo("13900000029", s -> {
            ok.set(s);
            return null;
        });
        TestApp.waitFor("sdk login", () -> ok.get() != null);
        assertTrue(ok.get());
        assertTrue(BookSdk.INSTANCE.isLogin());
    }

    @Test
    public void hostLoginWithoutAPhoneIsRefused() {
        // There is no wait here, because the refusal of an empty phone must reach the callback
        // during the call itself; if it came later, ok.get() would still be null and unboxing it
        // in assertFalse would throw.
        AtomicReference<Boolean> ok = new AtomicReference<>();
        BookSdk.INSTANCE.loginUserInfo("", s -> {
            ok.set(s);
            return null;
        });
        assertFalse(ok.get());
        assertFalse(BookUserManager.getInstance().isLogin());
    }

    @Test
    public void webLinkTesterOpens() {
        Activity a = TestApp.route("/bookcommon/WebTestLinkActivity");
        assertNotNull(a);
        assertFalse(a.isFinishing());
    }

    @Test
    public void yjmTestLauncherOpensTheVideoTest() {
        Activity a = TestApp.route("/yjm/YjmTestActivity");
        // The tap only starts an intent; Shell.started drains the shadow's queue of started
        // activities until one has this class, so the assertion confirms that the matching intent
        // was found.
        a.findViewById(R.id.tv_video).performClick();
        assertEquals("com.garrora.publish.common.player.test.TestVideoActivity", Shell.started("com.garrora.publish.common.player.test.TestVideoActivity").getComponent().getClassName());
    }

    @Test
    public void infoViewShowsTheUserAndTogglesSensorLogs() {
        TestApp.login("13800000001");
        // The debug activity is launched by class name, without a compile-time reference to it.
        Activity a = TestApp.launch(new Intent().setClassName(TestApp.app(), "com.garrora.publish.dokit.activity.InfoViewActivity"));
        // The user id text must appear in the view tree for the account signed in on the line
        // above; waitForText polls until it does.
        TestApp.waitForText(a.getWindow().getDecorView(), "user_id:10001");
        a.findViewById(R.id.tv_sensor_switch).performClick();
        // The check reads only the latest toast, so any toast shown after the switch tap would
        // replace this one.
        assertEquals("下次启动app生效！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bitmapTestAddsImages() {
        Activity a = TestApp.launch(new Intent().setClassName(TestApp.app(), "com.garrora.publish.dokit.activity.TestBitmapActivity"));
        a.findViewById(R.id.add_btn).performClick();
        // The expected label follows one tap on the add button, and the test polls until that text
        // appears.
        TestApp.waitForText(a.getWindow().getDecorView(), "已添加10");
    }
}
