package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class CoursePlayerJobsTest {

    // COURSE-19
    @Test
    public void questionOpensAtItsDot() throws Exception {
        freshUser("bk001");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("book.server").replaceAll("/$", "") + "/media/c201.mp4"),
                new ShadowMediaPlayer.MediaInfo(420000, 0));
        Activity page = CourseStudyContentJobsTest.studyPage("bk001");
        View root = page.getWindow().getDecorView();
        tap(root, "第二单元 小数");
        Thread.sleep(510);
        row(root, "2.1 小数的意义").findViewById(R.id.common_cl).performClick();
        Intent i = shadowOf(page).getNextStartedActivity();
        Activity player = TestApp.launch(i);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        TestApp.waitFor("question", () -> player.findViewById(R.id.video_play_questions).getVisibility() == View.VISIBLE);
    }
}
