/*
 * Opens the book study page through the app's jump URL and checks what it shows. Each test first
 * signs in a fresh user holding the book: a book with content lists its unit and book titles,
 * while an unknown book reaches the error state, and a retry from there brings the loading view
 * back.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.utils.data.MultipleStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class CourseStudyContentJobsTest {

    /**
     * Also used by the dialog, tools and video tests. The bookId goes unescaped into the JSON
     * parameters of the URL, so it must not contain a quote.
     */
    static Activity studyPage(String bookId) throws InterruptedException {
        androidx.fragment.app.FragmentActivity screen = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        Thread.sleep(600); // jumps closer than 500 ms apart are dropped
        JumpManager.getInstance().jumpDefault("xueersi://com.garrora.publish.book/20002?parameters={\"bookId\":\"" + bookId + "\"}");
        TestApp.idle();
        return TestApp.next();
    }

    @Test
    public void bookPageShowsItsUnits() throws Exception {
        freshUser("bk001");
        Activity a = studyPage("bk001");
        TestApp.waitForText(a.getWindow().getDecorView(), "第一单元 分数");
        TestApp.waitForText(a.getWindow().getDecorView(), "五年级数学 上册 同步精讲");
    }

    // a book with no study content shows the error view, and a retry shows loading again
    @Test
    public void unknownBookShowsErrorView() throws Exception {
        freshUser("bk002");
        Activity a = studyPage("bk002");
        MultipleStatusView status = a.findViewById(R.id.study_content_multiple_status_view);
        // The view's state is read from its private mViewStatus field by reflection, so renaming
        // that field breaks this wait.
        TestApp.waitFor("error view", () -> (int) ReflectionHelpers.getField(status, "mViewStatus") == MultipleStatusView.STATUS_ERROR);
        // a retry from the error view shows the loading view again, not the old error
        status.findViewById(com.garrora.publish.common.R.id.retryBtn).performClick();
        android.view.View loading = ReflectionHelpers.getField(status, "mLoadingView");
        assertEquals(android.view.View.VISIBLE, loading.getVisibility());
    }
}
