/*
 * Signing in from the login screen, with the app fresh and signed out through HsmRig.startedApp.
 * typeAndLogin fills in the phone number, ticks the agreement, requests a code and waits for a
 * sign that the request was handled. It then types the code and taps login, and leaves each test
 * to wait for the outcome it expects. Success is judged by BookUserManager's sign-in state, the
 * activity finishing and the next started activity. Refusal is judged by the latest toast and by
 * the activity still being open.
 */
package com.garrora.publish.business.main;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.common.cache.BookUserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LoginJobsTest {
    @Rule
    public final ExternalResource app = com.garrora.publish.business.main.HsmRig.startedApp();

    /**
     * The agreement box is ticked before the code is requested, and the helper returns right after
     * the login tap without waiting for an answer.
     */
    private Activity typeAndLogin(String phone, String code) {
        Activity a = route("/user/LoginActivity");
        ((EditText) a.findViewById(R.id.input_phone_number)).setText(phone);
        ((CheckBox) a.findViewById(R.id.cbIsAgree)).setChecked(true);
        a.findViewById(R.id.btn_login_send_verify_code).performClick();
        // Either a disabled send button or any toast ends the wait, so the helper goes on whether
        // or not the code request succeeded.
        waitFor("code sent", () -> !a.findViewById(R.id.btn_login_send_verify_code).isEnabled()
                || ShadowToast.getLatestToast() != null);
        ((EditText) a.findViewById(R.id.input_verification)).setText(code);
        a.findViewById(R.id.login_button).performClick();
        return a;
    }

    @Test
    public void smsCodeSignsInAndOpensGradeOnboarding() {
        // 123456 is the code the accepted sign-in test submits, and 654321 is the code the refusal
        // test submits.
        Activity a = typeAndLogin("13800001111", "123456");
        waitFor("login", () -> a.isFinishing());
        assertTrue(BookUserManager.getInstance().isLogin());
        // After a successful sign-in, the first activity started is the grade onboarding screen,
        // compared by its full class name.
        assertEquals("com.garrora.publish.business.main.activity.PerfectPersonalInformationDialogActivity",
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    // a wrong SMS code is refused
    @Test
    public void wrongSmsCodeIsRefused() {
        Activity a = typeAndLogin("13800002222", "654321");
        // The wait passes only on a toast whose text contains ")", and it checks for a null text
        // first so no call is made on null.
        waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains(")"));
        assertFalse(a.isFinishing());
        assertFalse(BookUserManager.getInstance().isLogin());
    }

    // an invalid phone number sends no code
    @Test
    public void badPhoneNumberIsRejectedBeforeSending() {
        Activity a = route("/user/LoginActivity");
        ((EditText) a.findViewById(R.id.input_phone_number)).setText("12345");
        ((CheckBox) a.findViewById(R.id.cbIsAgree)).setChecked(true);
        a.findViewById(R.id.btn_login_send_verify_code).performClick();
        // Idling the main looper first lets a toast posted by the click show up before the latest
        // toast is read.
        idle();
        assertEquals(a.getString(R.string.login_please_input_right_phone_number), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestLoginSignsInAsTourist() {
        Activity a = route("/user/LoginActivity");
        // The tourist entry needs no phone number or code. Success shows as a finished activity
        // and a user marked with tourist status.
        a.findViewById(R.id.touristLogin).performClick();
        waitFor("tourist login", () -> a.isFinishing());
        assertTrue(BookUserManager.getInstance().isLogin());
        assertTrue(BookUserManager.getInstance().getCurrentUserInfo().isTouristStatus());
    }
}
