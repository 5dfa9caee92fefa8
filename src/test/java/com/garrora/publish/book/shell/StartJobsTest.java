/*
 * Covers the cold start: the application's globals, the launcher splash with its privacy and age
 * dialogs, and where the splash sends a new user, a tourist, a refusing guardian and a deep link
 * while the app runs. Shell.launcher builds the launch intent, agreeConsent taps through both
 * dialogs, and Shell.started reads the next matching activity start.
 */
package com.garrora.publish.book.shell;

import static com.garrora.publish.book.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.R;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.book.crash.CrashReportManagerWrapper;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.utils.HandlerExceptionUtils;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The start path: application, splash with consent, and where the splash sends each kind of user. */
@RunWith(AppTestRunner.class)
public class StartJobsTest {
    @org.junit.Rule
    public final org.junit.rules.ExternalResource fresh = Shell.freshProcess();
    private static final String LOGIN = "com.garrora.publish.business.main.login.LoginActivity";

    @Test
    public void appStartsOnlineWithTheBookSdkReadyAndShowsTheSplash() {
        // No activity is launched before these checks, so the values come from application start
        // alone.
        assertNotNull(ContextManager.getContext());
        assertEquals(4, AppConfig.MODE);
        assertNotNull(JumpManager.getInstance().getBookShelfJumpKit());
        // launcher(null) uses the package's launch intent, so the launched class shows which
        // activity is registered as the launcher.
        assertEquals("LaunchActivity", Shell.launcher(null).getClass().getSimpleName());
    }

    @Test
    public void newUserAgreesToThePrivacyTermsAndGetsTheLoginPage() {
        Shell.launcher(null);
        Shell.agreeConsent();
        // No one signed in before launch, so after consent the splash must send the user to login.
        assertNotNull(Shell.started(LOGIN));
    }

    @Test
    public void agreeingStartsCrashReporting() {
        Shell.launcher(null);
        Shell.agreeConsent();
        // The extra idle lets work queued by the agreement run before the crash handler is
        // checked.
        idle();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof HandlerExceptionUtils);
        assertNotNull(CrashReportManagerWrapper.Companion.getInstance().getCrashImp());
    }

    @Test
    public void decliningThePrivacyTermsClosesTheApp() {
        Activity splash = Shell.launcher(null);
        // Declining happens on the first dialog, so the latest dialog is still the privacy one and
        // no age step follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.privary_notagree).performClick();
        idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aChildWhoseGuardianRefusesLeavesTheSplash() {
        Activity splash = Shell.launcher(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.privary_agree).performClick();
        idle();
        // Answering "否" to the age question brings up the guardian dialog, now the latest one,
        // whose not-agree button is tapped.
        Shell.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "否");
        ShadowDialog.getLatestDialog().findViewById(R.id.comm_authorize_not_agree).performClick();
        idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void touristGoesStraightToTheMainScreen() {
        // The tourist sign-in before launch stores user info, so after consent the splash goes to
        // the main screen instead of login.
        Shell.tourist();
        Shell.launcher(null);
        Shell.agreeConsent();
        assertNotNull(Shell.started(Shell.MAIN));
    }


    @Test
    public void deepLinkWhileTheAppRunsOpensItsPageAndClosesTheSplash() {
        Activity main = Shell.toMain("13800000001");
        // This intent has no component, so launcher resolves the VIEW intent inside the app's
        // package. The JSON parameters in the link's query must come out as the keyWord extra of
        // the search activity.
        Activity splash = Shell.launcher(new Intent(Intent.ACTION_VIEW,
                Uri.parse("xueersi://com.garrora.publish.book/10008?parameters={\"keyWord\":\"数学\"}")));
        assertNotNull(main);
        // The main screen from toMain is already running, so the splash must finish itself after
        // handing on the link.
        assertTrue(splash.isFinishing());
        assertEquals("数学", Shell.started("com.garrora.publish.business.search.activity.BookSearchActivity").getStringExtra("keyWord"));
    }
}
