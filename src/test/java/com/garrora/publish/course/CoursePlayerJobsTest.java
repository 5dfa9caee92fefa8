/*
 * Checks timed interactions in the video player, driving time with Robolectric's main looper.
 * First, a lesson opened from the study page with a 420 s clip must show its question panel after
 * twelve seconds of looper time. Then c101, played through CourseVideoJobsTest.playFromStudyPage,
 * must pause at its 2 s dot under a tip, and play on once the tip's real-time timer has hidden it.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class CoursePlayerJobsTest {

    @Test
    public void questionOpensAtItsDot() throws Exception {
        freshUser("bk001");
        // Registers the c201 media as a 420 000 ms (seven-minute) clip with no preparation delay,
        // under the server base without a trailing slash.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("book.server").replaceAll("/$", "") + "/media/c201.mp4"),
                new ShadowMediaPlayer.MediaInfo(420000, 0));
        Activity page = CourseStudyContentJobsTest.studyPage("bk001");
        View root = page.getWindow().getDecorView();
        tap(root, "第二单元 小数");
        // The same 510 ms pause that CourseScanJobsTest.tap takes before a click.
        Thread.sleep(510);
        row(root, "2.1 小数的意义").findViewById(R.id.common_cl).performClick();
        Intent i = shadowOf(page).getNextStartedActivity();
        Activity player = TestApp.launch(i);
        // Advances twelve seconds of looper time, so timed work inside that window runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        TestApp.waitFor("question", () -> player.findViewById(R.id.video_play_questions).getVisibility() == View.VISIBLE);
        // c101's type-3 dot at 2 s pauses the video under its tip, which goes after the tip's 5 seconds (a real-time timer)
        Activity tipped = CourseVideoJobsTest.playFromStudyPage();
        com.garrora.publish.video.player.ui.BookVpCommVideoPlayer video = tipped.findViewById(R.id.video_commom_player);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        View tip = tipped.findViewById(R.id.video_play_tip_interaction);
        TestApp.waitFor("tip", () -> tip.getVisibility() == View.VISIBLE);
        assertEquals("想一想：把一个蛋糕平均分成 4 份，每份是它的几分之几？", ((TextView) tip.findViewById(R.id.tv_tip_interaction)).getText().toString());
        assertEquals("我知道了", ((TextView) tip.findViewById(R.id.bt_tip_interaction)).getText().toString());
        // Dividing by 1000 checks a position from 2000 to 2999 ms, the paused point under the tip.
        assertEquals(2, video.getCurrentPlayPosition() / 1000);
        TestApp.waitFor("tip gone", () -> tip.getVisibility() == View.GONE);
        // Three more seconds of looper time after the tip hides. With playback resumed the
        // position passes 4000 (for example 2000 + 3000 = 5000), while a still-paused video would
        // stay near 2000.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(video.getCurrentPlayPosition() >= 4000);
    }
}
