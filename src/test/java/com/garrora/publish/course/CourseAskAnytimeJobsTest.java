package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CourseAskAnytimeJobsTest {

    // the 随时问 tile checks the user's service first; without it the reason is shown
    @Test
    public void askAnytimeWithoutServiceShowsWhy() {
        freshUser("bk001");
        TestApp.appStarted();
        tap(shelfScreen().getWindow().getDecorView(), "随时问");
        TestApp.waitFor("service check", () -> "随时问需要开通服务".equals(ShadowToast.getTextOfLatestToast()));
    }
}
