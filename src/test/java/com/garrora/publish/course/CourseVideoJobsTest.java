/*
 * Exercises the book video player both as the activity a study page row starts and as a fragment a
 * host embeds. media() registers a served mp4 with Robolectric's ShadowMediaPlayer so the player
 * can prepare it. Each test then waits for the length label to read 05:00, or drives the player's
 * dialogs and looper time.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.model.IPBStageHostInjectVideoModel;
import com.garrora.publish.framework.hostAbility.stage.IPBStageHostInjectVideoPlayer;
import com.garrora.publish.framework.hostAbility.stage.IPBStageHostInjectVideoPlayerProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class CourseVideoJobsTest {

    /** The mp4 the stand-in serves for a resource, made playable for the shadow media player (5 minutes). */
    private static void media(String name) {
        // The key must equal the URL the player is given: book.server without a trailing slash,
        // then /media/ and the name. MediaInfo(300000, 0) is a 300000 ms length with no
        // preparation delay, and 300000 ms is 5 minutes, shown as 05:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("book.server").replaceAll("/$", "") + "/media/" + name),
                new ShadowMediaPlayer.MediaInfo(300000, 0));
    }

    /** Opens the video row of the study page as a tap does and sets up the player it starts. */
    static Activity playFromStudyPage() throws Exception {
        media("c101.mp4");
        Activity page = CourseStudyContentJobsTest.studyPage("bk001");
        Thread.sleep(510);
        row(page.getWindow().getDecorView(), "1.1 认识分数").findViewById(R.id.common_cl).performClick();
        // Robolectric records the started intent instead of launching it, so after its class is
        // checked the player is launched from it by TestApp.launch.
        Intent i = shadowOf(page).getNextStartedActivity();
        assertEquals("com.garrora.publish.course.activity.BookVideoPlayActivity", i.getComponent().getClassName());
        return TestApp.launch(i);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void backFromPlayerAsksAndLeaves() throws Exception {
        freshUser("bk001");
        Activity player = playFromStudyPage();
        player.findViewById(R.id.iv_back_layout).performClick();
        TestApp.idle();
        // The message text identifies the exit confirmation, and its left button is the one
        // expected to finish the player.
        assertEquals("确定要退出学习吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.garrora.publish.common.R.id.tv_common_dialog_msg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(com.garrora.publish.common.R.id.tv_common_dialog_left_btn).performClick();
        TestApp.idle();
        assertTrue(player.isFinishing());
    }

    @Test
    public void videoPlaysAndIsReportedAsLearnt() throws Exception {
        freshUser("bk001");
        Activity player = playFromStudyPage();
        View root = player.getWindow().getDecorView();
        TestApp.waitFor("duration", () -> text(root, R.id.control_view_bottom_time_max_tv).equals("05:00"));
        assertEquals("五年级数学 上册 同步精讲", text(root, R.id.video_title));
        assertEquals(android.graphics.Color.WHITE, ((TextView) root.findViewById(R.id.control_view_bottom_time_max_tv)).getCurrentTextColor());  // light over the dark player
        // The track is read from the server with the user's token, so the upload has to happen
        // while the video plays, with no action from the test.
        TestApp.waitFor("learn upload", () -> get("bookapi/v1/learning/track").toString().contains("\"content_id\":\"c101\""));
    }

    @Test
    public void videoEndShowsEndPage() throws Exception {
        freshUser("bk001");
        Activity player = playFromStudyPage();
        TestApp.waitFor("duration", () -> text(player.getWindow().getDecorView(), R.id.control_view_bottom_time_max_tv).equals("05:00"));  // loaded before time runs
        // Three seconds of looper time leave a one-second margin past the tip's 2 s point.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestApp.waitFor("tip", () -> player.findViewById(R.id.video_play_tip_interaction).getVisibility() == View.VISIBLE);  // c101's tip at 2 s
        player.findViewById(R.id.bt_tip_interaction).performClick();
        // With the tip dismissed, 301 s of looper time covers the whole 300 s length with one
        // second to spare.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        TestApp.waitFor("end page", () -> player.findViewById(R.id.video_play_end).getVisibility() == View.VISIBLE);
    }

    @Test
    public void hostEmbedsThePlayerForAVideo() {
        freshUser("bk001");
        media("c101.mp4");
        // The model carries the ids and title a host supplies. The proxy's fragment goes into a
        // plain FragmentActivity and must reach the same 05:00 length as the activity player.
        IPBStageHostInjectVideoModel model = new IPBStageHostInjectVideoModel();
        model.setVideoUnionId("c101");
        model.setVideoContentId("c101");
        model.setTargetVideoFid("fid-c101");
        model.setTitle("1.1 认识分数");
        IPBStageHostInjectVideoPlayerProxy proxy = BookStageManager.INSTANCE.getStage(IPBStageHostInjectVideoPlayer.class).createBookVideoPlayer(model);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, proxy.getFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        TestApp.waitFor("duration", () -> text(root, R.id.control_view_bottom_time_max_tv).equals("05:00"));
    }
}
