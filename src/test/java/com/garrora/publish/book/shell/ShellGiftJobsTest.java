/*
 * Takes a signed-in user who has committed a grade through the start-up dialog queue until the
 * new-user gift dialog shows and a tap on it opens the gift web page. The queue advances only
 * after the previous item closes: first the update dialog, then the notice web page, which is
 * closed by an event, then the seven-day rights dialog, then the gift. Each step waits for its
 * dialog or started activity before acting.
 */
package com.garrora.publish.book.shell;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.R;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.book.mainpagetask.NewGiftsDialog;
import com.garrora.publish.common.event.CloseWebPageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The new-user gift popup of the start-up dialog queue. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellGiftJobsTest {
    @org.junit.Rule
    public final org.junit.rules.ExternalResource fresh = Shell.freshProcess();

    /**
     * Scans every dialog shown so far, keeps the last one that is still showing and matches, and
     * repeats through waitFor until one is found. The isShowing check is needed because dismissed
     * dialogs stay in the shadow list.
     */
    static Dialog waitForDialog(String what, java.util.function.Predicate<Dialog> match) {
        Dialog[] found = new Dialog[1];
        TestApp.waitFor("dialog " + what, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                found[0] = d.isShowing() && match.test(d) ? d : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    // a newcomer with a grade: after update, notice and 7-day rights
    @Test
    public void newUserIsOfferedTheGift() {
        TestApp.login("13811130013");
        // Shell.post sends the token of the user signed in on the line above, so the grade is
        // committed for that account before the app starts.
        Shell.post("appframe/v1/user/grade/commit", "grade_id=3");
        Shell.toMain(null);
        Dialog update = waitForDialog("update", d -> TestApp.findText(d.getWindow().getDecorView(), "新版本：体验优化") != null);
        // The start-up requests settle before the close, so the queue moves on with all of its
        // data present.
        TestApp.settle();
        update.findViewById(R.id.dialog_upadate_app_close_view).performClick();
        TestApp.idle();
        Shell.started("com.garrora.publish.common.web.DsWebViewActivity");
        // The test does not drive the notice web page; posting the close event with this box id is
        // what moves the queue past it.
        EventBus.getDefault().post(new CloseWebPageEvent("KShowPriorityWebBoxId"));
        Dialog rights = waitForDialog("7-day rights", d -> d instanceof com.garrora.publish.book.mainpagetask.SevenDaysRightsDialog);
        // The rights dialog has two close buttons; the test taps image_close_rights when it is
        // visible and otherwise the other one.
        Shell.tap(rights.findViewById(R.id.image_close_rights).getVisibility() == android.view.View.VISIBLE ? rights.findViewById(R.id.image_close_rights) : rights.findViewById(R.id.iv_seven_days_rights_close));
        Dialog gift = waitForDialog("gift", d -> d instanceof NewGiftsDialog);
        Shell.tap(gift.findViewById(R.id.rootNewGifts));
        assertTrue(Shell.started("com.garrora.publish.common.web.DsWebViewActivity").getStringExtra("web_url_load_key").endsWith("/web/gift-001"));
    }
}
