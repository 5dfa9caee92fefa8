/*
 * Checks the VIP lesson player from start to finish. A lesson bean parsed from JSON is handed to
 * VideoPlayEnterUtil on a bare host activity, and the started MidplateVideoPlayActivity is then
 * built from that intent. The tests either watch the shown duration or poll the learning-track
 * endpoint through HsmApi for what the player reported. ShadowMediaPlayer is given the video's
 * length each time a lesson is built, so the player shows a five-minute duration without real
 * media.
 */
package com.garrora.publish.business.main;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.business.player.activity.MidplateVideoPlayActivity;
import com.garrora.publish.common.bean.WebCallbackBean;
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The VIP lesson player: what it plays and what it reports to the server. */
@RunWith(AppTestRunner.class)
public class VipVideoJobsTest {
    @Rule
    public final ExternalResource app = HsmRig.startedApp("13900007777");

    private static String video() {
        // Strips one trailing slash from the server property before adding the media path, so a
        // base written with or without it gives a single slash.
        return System.getProperty("book.server").replaceAll("/$", "") + "/media/c101.mp4";
    }

    /** The lesson the app hands to the VIP player, its video by file id (served as c101.mp4, 5 minutes). */
    private static WebCallbackBean lesson(String fid) {
        // Registers 300000 ms for the video URL, which the player shows as 05:00. The shadow
        // player needs media info for a data source before it can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video()), new ShadowMediaPlayer.MediaInfo(300000, 0));
        // The fid goes into the only source entry. An empty fid is how lessonWithoutVideoIsRefused
        // builds a lesson with no video.
        return new Gson().fromJson("{\"unionid\":\"c101\",\"content_id\":\"c101\",\"column_id\":\"bk001\",\"min_column_id\":\"lec001\","
                + "\"title\":\"1.1 认识分数\",\"source_list\":[{\"fid\":\"" + fid + "\"}]}", WebCallbackBean.class);
    }

    /** Opens the VIP player as VideoPlayEnterUtil does from the screen on top. */
    private static ActivityController<MidplateVideoPlayActivity> play() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoPlayEnterUtil.getInstance.enterVipVideoActivity(lesson("fid-c101"), host);
        // The util only records a start request on the host. The player activity is then built
        // from that intent, because Robolectric does not create started activities by itself.
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(MidplateVideoPlayActivity.class.getName(), i.getComponent().getClassName());
        // setup() takes the player through create, start, resume and visible so playback can
        // begin. The controller is returned so callers can drive pause, stop and destroy later.
        return Robolectric.buildActivity(MidplateVideoPlayActivity.class, i).setup();
    }

    private static String learnt() {
        // Returns the whole track answer as one string. The tests match JSON fragments in it, so
        // field order and spacing in the answer matter.
        return HsmApi.call("bookapi/v1/learning/track", null).toString();
    }

    @Test
    public void vipLessonVideoPlays() {
        Activity player = play().get();
        waitFor("duration", () -> "05:00".equals(((TextView) player.findViewById(R.id.control_view_bottom_time_max_tv)).getText().toString()));
    }

    @Test
    public void playStartIsReported() {
        play();
        // The fragment must match exactly, including field order; data_type 0 marks the start
        // report.
        waitFor("start report", () -> learnt().contains("\"content_id\":\"c101\",\"content_type\":\"GTVD\",\"data_type\":\"0\""));
    }

    @Test
    public void watchTimeIsReportedWhenThePlayerCloses() {
        ActivityController<MidplateVideoPlayActivity> c = play();
        waitFor("duration", () -> "05:00".equals(((TextView) c.get().findViewById(R.id.control_view_bottom_time_max_tv)).getText().toString()));
        // Moves the main looper clock on by 20 seconds so watch time builds up before the player
        // is closed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Pause, stop and destroy, in that order, close the player the way a user leaving it
        // would, and that close is what sends the data_type 2 report.
        c.pause().stop().destroy();
        waitFor("watch time report", () -> learnt().contains("\"data_type\":\"2\""));
    }

    // a lesson without a video address is refused before the player opens
    @Test
    public void lessonWithoutVideoIsRefused() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoPlayEnterUtil.getInstance.enterVipVideoActivity(lesson(""), host);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(host.getString(com.garrora.publish.common.R.string.common_scan_video_null), ShadowToast.getTextOfLatestToast());
    }
    // a tourist's watching is not reported
    @Test
    public void touristWatchingIsNotReported() {
        okhttp3.Dispatcher calls = com.garrora.publish.common.network.OkHttpUtil.getOkHttpClient().dispatcher();
        // Finishing the first account's calls first keeps a late request from that account from
        // mixing into what this test reads.
        waitFor("the signed-in user's requests done", () -> calls.runningCallsCount() == 0);  // before the tourist takes the account
        // Signs in as a tourist through the server and hands the returned userInfo to the user
        // manager, replacing the rule's account.
        com.google.gson.JsonObject t = post("passport/v1/login/tourist", "device_id=vip-tourist");
        com.garrora.publish.common.cache.BookUserManager.getInstance().updateUserInfo(new Gson().fromJson(
                t.getAsJsonObject("data").get("userInfo"), com.garrora.publish.common.bean.UserExtendInfo.class), true);
        ActivityController<MidplateVideoPlayActivity> c = play();
        waitFor("duration", () -> "05:00".equals(((TextView) c.get().findViewById(R.id.control_view_bottom_time_max_tv)).getText().toString()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        c.pause().stop().destroy();
        // Waiting until no calls are running gives any report the player sends time to reach the
        // server before the track list is read.
        waitFor("requests done", () -> calls.runningCallsCount() == 0);
        // c101 is the lesson's content id, so its absence from the whole answer means nothing was
        // reported for this lesson.
        assertFalse(learnt().contains("c101"));
    }
}
