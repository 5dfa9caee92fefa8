/*
 * Edits the signed-in user's profile, with the app started and signed in by HsmRig's rule.
 * editNickname goes from the profile edit page to the nickname editor and taps confirm, and it
 * returns the editor so each test can check the toast or the result. A saved nickname reaches the
 * profile page only through the result intent, which is handed to a freshly routed edit page by
 * receiveResult. The grade tests pick a grade by its visible text and wait until BookUserManager's
 * current user carries it.
 */
package com.garrora.publish.business.main;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.business.main.activity.userinfo.BookUserInfoNicknameEditActivity;
import com.garrora.publish.common.cache.BookUserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ProfileJobsTest {
    @Rule
    public final ExternalResource app = com.garrora.publish.business.main.HsmRig.startedApp("13900003333");

    /**
     * next(edit) is expected to give the nickname editor that the tap on the nickname row started.
     */
    private Activity editNickname(String name) {
        Activity edit = route("/user/BookUserInfoEditActivity");
        edit.findViewById(R.id.v_nickname).performClick();
        Activity nick = next(edit);
        ((EditText) nick.findViewById(R.id.main_edit_nickname_tv)).setText(name);
        // HsmRig.tap waits 520 ms before the click, past the 500 ms double-click guard, and then
        // idles the looper.
        HsmRig.tap(nick.findViewById(R.id.main_edit_nickname_ok_iv));
        return nick;
    }

    @Test
    public void onboardingCommitsThePickedGrade() {
        Activity a = route("/user/PerfectPersonalInformationDialogActivity");
        // clickText climbs from the grade text to the nearest ancestor with a click listener, so
        // the grade cell itself is tapped.
        HsmRig.clickText(a.getWindow().getDecorView(), "三年级");
        a.findViewById(R.id.main_user_info_perfect_next_step).performClick();
        waitFor("grade saved", () -> "三年级".equals(BookUserManager.getInstance().getCurrentUserInfo().getGradeName()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void profileShowsTheSignedInUser() {
        Activity a = route("/user/BookUserInfoEditActivity");
        // The expected nickname ends with the last four digits of the phone number the rule signs
        // in with.
        assertEquals("用户3333", ((TextView) a.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void newNicknameIsSavedAndShown() {
        Activity nick = editNickname("小明同学");
        // The result intent is read before a new edit page is routed, so it holds what the editor
        // itself set.
        Intent result = shadowOf(nick).getResultIntent();
        assertTrue(nick.isFinishing());
        Activity edit = route("/user/BookUserInfoEditActivity");
        // The result is delivered under an intent naming the nickname editor, which is the form
        // the edit page receives it in.
        shadowOf(edit).receiveResult(new Intent(edit, BookUserInfoNicknameEditActivity.class), Activity.RESULT_OK, result);
        waitForText(edit.findViewById(R.id.tv_nickname), "小明同学");
        assertEquals("小明同学", BookUserManager.getInstance().getCurrentUserInfo().getNickname());
    }

    // a name with symbols is refused and the editor stays open
    @Test
    public void nicknameWithSymbolsIsRefused() {
        // "ab_c" contains an underscore, and it is expected to be refused as too complex.
        Activity nick = editNickname("ab_c");
        assertEquals(nick.getString(R.string.main_nickname_too_complex), ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
    }

    // more than 10 characters is refused
    @Test
    public void tooLongNicknameIsRefused() {
        // "abcdefghijk" has 11 characters, one over the 10-character limit.
        Activity nick = editNickname("abcdefghijk");
        assertEquals(nick.getString(R.string.main_nickname_too_long), ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
    }

    @Test
    public void gradePickerSavesTheGrade() {
        Activity a = route("/user/BookUserInfoEditActivity");
        a.findViewById(R.id.v_grade).performClick();
        // The grade picker is a dialog, so the test waits until it is showing before searching its
        // decor view for text.
        waitFor("grade dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        HsmRig.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "初一");
        waitForText(a.findViewById(R.id.tv_grade), "初一");
        // The grade is checked on the page first and then on the cached user, which changes only
        // after the save is answered.
        waitFor("grade on server", () -> "初一".equals(BookUserManager.getInstance().getCurrentUserInfo().getGradeName()));
    }
}
