/*
 * Covers the tools around a book's study content: the learning track after a learning upload, the
 * grading camera opened through the bookshelf jump kit, and the page-number search on the bk001
 * study page. Each test signs in a fresh user; search() opens the page, waits for its first unit,
 * then opens the search box, types the page number and submits it.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.jump.JumpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CourseStudyToolsJobsTest {

    @Test
    public void studyTrackListsWhatWasLearnt() {
        freshUser("bk001");
        // Reports a learn_time of 60 for content c101, so the track screen has an entry to list
        // under that resource's title.
        post("performapi/v1/learn/upload", "content_id=c101&content_type=GTVD&column_id=1&learn_time=60");
        Activity a = TestApp.route("/course/StudyTrackActivity");
        TestApp.waitForText(a.getWindow().getDecorView(), "1.1 认识分数");
    }

    @Test
    public void gradeApiOpensTheCorrectionCamera() {
        freshUser();
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This activity is not kept; the camera intent is read from the application's shadow, with
        // the screen name in its key_camera_name extra.
        Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        JumpManager.getInstance().getBookShelfJumpKit().openBookGrade();
        TestApp.idle();
        Intent i = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals("com.garrora.publish.course.activity.camera.BookCameraActivity", i.getComponent().getClassName());
        assertEquals("智能批改", i.getStringExtra("key_camera_name"));
    }

    private Activity search(String page) throws Exception {
        Activity a = CourseStudyContentJobsTest.studyPage("bk001");
        // Waiting on the first unit makes sure the content has loaded before the search icon is
        // clicked.
        TestApp.waitForText(a.getWindow().getDecorView(), "第一单元 分数");
        a.findViewById(R.id.search_icon).performClick();
        TestApp.idle();
        ((EditText) a.findViewById(R.id.search_edit)).setText(page);
        a.findViewById(R.id.search_btn).performClick();
        TestApp.idle();
        return a;
    }

    @Test
    public void pageNumberFindsItsResource() throws Exception {
        freshUser("bk001");
        Activity a = search("3");
        TestApp.waitForText(a.findViewById(R.id.search_result_rcy), "1.1 认识分数");
    }

    // a page with nothing on it shows the empty result
    @Test
    public void pageWithoutResourcesShowsEmptyResult() throws Exception {
        freshUser("bk001");
        Activity a = search("99");
        TestApp.waitFor("empty", () -> a.findViewById(R.id.search_result_empty).getVisibility() == View.VISIBLE);
    }
}
