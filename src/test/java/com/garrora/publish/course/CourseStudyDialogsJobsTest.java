/*
 * Opens the second unit of bk001 on the study page and taps a resource row to get its dialog.
 * Picking a teacher in the dialog must start the video player activity, and the purchase button of
 * a locked resource must start a web page whose URL carries the book's order path.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class CourseStudyDialogsJobsTest {

    /** Opens the second unit of bk001 and taps the row of the resource. */
    private static Activity tapInUnit2(String title) throws Exception {
        freshUser("bk001");
        Activity page = CourseStudyContentJobsTest.studyPage("bk001");
        View root = page.getWindow().getDecorView();
        tap(root, "第二单元 小数");
        // tap() clicked the unit just before, and the row here is clicked directly without tap()'s
        // own wait, so this sleep keeps the two clicks more than 500 ms apart.
        Thread.sleep(510);
        row(root, title).findViewById(R.id.common_cl).performClick();
        TestApp.idle();
        return page;
    }

    @Test
    public void chosenTeacherPlaysTheVideo() throws Exception {
        Activity page = tapInUnit2("2.3 小数减法");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(dialog, "李老师");
        Intent i = shadowOf(page).getNextStartedActivity();
        assertEquals("com.garrora.publish.course.activity.BookVideoPlayActivity", i.getComponent().getClassName());
    }

    @Test
    public void lockedResourceOffersTheCourseOrder() throws Exception {
        tapInUnit2("2.2 小数加法");
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), "4900元 立即购买");
        // The order page is read from the application's shadow, not from the study page's.
        Intent i = shadowOf(TestApp.app()).getNextStartedActivity();
        assertTrue(i.getStringExtra("web_url_load_key").contains("web/order-bk001"));
    }
}
