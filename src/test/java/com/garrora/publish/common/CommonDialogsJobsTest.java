/*
 * Opens the profile edit screen for a signed-in user, taps the gender row, and picks "女生" from the
 * list dialog. The test then waits for the choice to show on the screen.
 */
package com.garrora.publish.common;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The app's reusable dialogs, opened from the screens that use them. */
@RunWith(AppTestRunner.class)
public class CommonDialogsJobsTest {

    @Test
    public void genderListDialogSavesChoice() {
        TestApp.appStarted();
        TestApp.login("13900000347");
        Activity edit = TestApp.route("/user/BookUserInfoEditActivity");
        edit.findViewById(com.garrora.publish.business.main.R.id.v_sex).performClick();
        TestApp.idle();
        // The gender list is the most recently shown dialog, and its decor view is searched for
        // the options.
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(TestApp.findText(list, "男生"));
        View girl = TestApp.waitForText(list, "女生");
        // Climbs from the label to the RecyclerView's direct child, the row that takes the click.
        while (!(girl.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            girl = (View) girl.getParent();
        }
        girl.performClick();
        TestApp.waitForText(edit.findViewById(android.R.id.content), "女生");
    }
}
