/*
 * Robolectric tests of the book video player's controls on the course video screen, and of the
 * video bars on the intel result screen. courseVideo signs in a new numbered user, calls the
 * server's jump-detail for book bk001, and opens the study page through the app's jump scheme. It
 * then taps the 1.1 认识分数 row and returns the player activity that tap started. Most tests register
 * c101.mp4 through media before calling it, then wait in playing for the 05:00 duration before
 * using a control. tap sleeps past the player's 500 ms tap filter. freshClickClock resets static
 * state in FastClickUtils and NetworkUtil before each test, because static fields survive from one
 * test to the next.
 */
package com.garrora.publish.video;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.business.intelligence.bean.IntelPaiPiResultBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.tasks.InitHomeDelayTask;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.google.gson.Gson;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The book video player's control overlay, tips and casting panel on the course video screen; the intel bars. */
@RunWith(AppTestRunner.class)
public class VideoControlJobsTest {
    /**
     * Suffix for the login phone number, raised on each use so every call signs in a user not used
     * before. For example, "1375550" + 1000 gives 13755501000.
     */
    private static int next = 1000;

    private static void media(String name) {
        // A trailing slash on the base is stripped before "/media/" is added, so the URL has one
        // slash either way. The 300,000 ms duration is the 05:00 that playing waits for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("book.server").replaceAll("/$", "") + "/media/" + name),
                new ShadowMediaPlayer.MediaInfo(300000, 0));
    }

    @org.junit.Before
    public void freshClickClock() throws Exception { // the player's own tap filter outlives a test's clock
        java.lang.reflect.Field f = com.garrora.publish.video.player.utils.FastClickUtils.class.getDeclaredField("sLastClickTime");
        f.setAccessible(true);
        // With the last-click time at 0, the first tap of this test cannot be dropped as too close
        // to an earlier test's tap.
        f.setLong(null, 0);
        f = com.garrora.publish.framework.utils.networkUtil.NetworkUtil.class.getDeclaredField("sRegistered"); // and the app's network watch its app
        f.setAccessible(true);
        // The static registration flag and listener set are emptied, so nothing left from an
        // earlier test's app carries into this one.
        f.setBoolean(null, false);
        f = com.garrora.publish.framework.utils.networkUtil.NetworkUtil.class.getDeclaredField("LISTENERS");
        f.setAccessible(true);
        ((java.util.Set<?>) f.get(null)).clear();
    }

    /** A new user opens the book's study page and taps the video row, as the app does. */
    static Activity courseVideo() throws Exception {
        Constants.APP_STATUS = 1;
        new InitHomeDelayTask().run();
        // Each call uses the next suffix, so the user starts with no study history.
        login("1375550" + (next++));
        new URL(System.getProperty("book.server") + "bookapi/v1/bookrack/jump-detail?unionid=bk001&token="
                + BookUserManager.getInstance().getToken()).openStream().close();
        Robolectric.buildActivity(FragmentActivity.class).setup();
        Thread.sleep(600);
        // Scheme jump with path 20002 and bookId bk001 opens that book's study page.
        JumpManager.getInstance().jumpDefault("xueersi://com.garrora.publish.book/20002?parameters={\"bookId\":\"bk001\"}");
        idle();
        Activity page = next();
        View v = waitForText(page.getWindow().getDecorView(), "1.1 认识分数");
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Like tap, this waits more than 500 ms so the row click is not filtered out.
        Thread.sleep(510);
        v.findViewById(com.garrora.publish.course.R.id.common_cl).performClick();
        // The row's start is recorded on the study page's shadow, and launch turns that intent
        // into the player activity.
        return launch(shadowOf(page).getNextStartedActivity());
    }

    private static void tap(Activity a, int id) throws InterruptedException {
        Thread.sleep(510); // taps closer than 500 ms are dropped
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void playing(Activity a) {
        // 05:00 is the 300,000 ms length registered by media, so the label shows only once the
        // file has prepared.
        waitFor("duration", () -> text(a, R.id.control_view_bottom_time_max_tv).equals("05:00"));
    }

    // speed
    @Test
    public void speedPanelChangesPlaybackSpeed() throws Exception {
        media("c101.mp4");
        Activity player = courseVideo();
        playing(player);
        tap(player, R.id.control_view_bottom_speed_tv);
        View panel = player.findViewById(R.id.video_common_speed_list_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        exactText(panel, "1.5X").performClick();
        idle();
        assertEquals("1.5X", text(player, R.id.control_view_bottom_speed_tv));
        // The label and the player's actual speed must both change, compared within 0.001.
        assertEquals(1.5f, ((BookVpCommVideoPlayer) player.findViewById(R.id.video_commom_player)).getSpeed(), 0.001f);
    }

    // a tap on the picture shows the controls; they hide by themselves after 4 s
    @Test
    public void tapShowsControlsThatHideAgain() throws Exception {
        media("c101.mp4");
        Activity player = courseVideo();
        playing(player);
        View controls = player.findViewById(R.id.controlView);
        // If the controls are already showing, this first tap hides them, so the next tap starts
        // from hidden.
        if (controls.getVisibility() == View.VISIBLE) tap(player, R.id.player_gestureview);
        tap(player, R.id.player_gestureview);
        assertEquals(View.VISIBLE, controls.getVisibility());
        // Five seconds of looper time goes past the 4 s auto-hide.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, controls.getVisibility());
    }

    // seek: dragging the bar moves the video there
    @Test
    public void draggingTheBarSeeksTheVideo() throws Exception {
        media("c101.mp4");
        Activity player = courseVideo();
        playing(player);
        android.widget.SeekBar bar = player.findViewById(R.id.controlView).findViewById(R.id.seekbar);
        // The listener comes from the shadow, and calling start, setProgress and stop in that
        // order copies a user's drag.
        android.widget.SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // The bar's progress is in milliseconds, so 120000 is 2:00.
        bar.setProgress(120000);
        drag.onStopTrackingTouch(bar);
        idle();
        // At least, not equal, because playback can move past the seek point before the check.
        assertTrue(((BookVpCommVideoPlayer) player.findViewById(R.id.video_commom_player)).getCurrentPlayPosition() >= 120000);
    }

    @Test
    public void definitionPanelSwitchesToTheChosenFile() throws Exception {
        media("c101.mp4");
        // c201.mp4 lasts 420,000 ms, which shows as 07:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("book.server").replaceAll("/$", "") + "/media/c201.mp4"),
                new ShadowMediaPlayer.MediaInfo(420000, 0));
        Activity player = courseVideo();
        playing(player);
        assertEquals("高清", text(player, R.id.control_view_bottom_definition_tv));
        tap(player, R.id.control_view_bottom_definition_tv);
        View v = waitForText(player.findViewById(R.id.video_common_definition_list_view), "标清 480P");
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        // A max time of 07:00 proves the player loaded c201.mp4, the only file of that length.
        waitFor("the other file", () -> text(player, R.id.control_view_bottom_time_max_tv).equals("07:00"));
        assertEquals("标清", text(player, R.id.control_view_bottom_definition_tv));
    }

    @Test
    public void eyeProtectionButtonTurnsTheModeOnAndKeepsIt() throws Exception {
        media("c101.mp4");
        Activity player = courseVideo();
        playing(player);
        tap(player, R.id.iv_eye_protection);
        assertEquals("护眼模式已开启", text(player, R.id.tip_eye_tv));
        // The mode must also be stored under user_setting_eye_pro, not only shown in the tip.
        assertTrue(BookShareDataManager.getInstance().getBoolean("user_setting_eye_pro", false, 2));
    }

    @Test
    public void castButtonSearchesAndReportsNoDevice() throws Exception {
        media("c101.mp4");
        Activity player = courseVideo();
        playing(player);
        tap(player, R.id.iv_tv_projection);
        View cast = player.findViewById(R.id.tvProjectionView);
        assertEquals(View.VISIBLE, cast.getVisibility());
        // Four seconds of looper time lets the device search end, so the no-device text can show.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitForText(cast, "未搜索到可投屏设备");
    }

    @Test
    public void failedVideoOffersRetryThatPlaysIt() throws Exception {
        Activity player = courseVideo(); // the media is not there yet: playing fails
        View tips = player.findViewById(R.id.tipsview);
        // finger may be null until the tips view adds the retry view, so it is checked for null
        // before reading its visibility.
        waitFor("retry finger", () -> finger(tips) != null && finger(tips).getVisibility() == View.VISIBLE);
        // the error asks in the app's own two-button dialog, and the loading tip is gone
        assertNotNull(dialogText(player, R.string.video_net_error));
        assertNull(findText(tips, player.getString(R.string.video_tip_loading)));
        // The media is registered only now, so the retry can prepare it and succeed.
        media("c101.mp4");
        finger(tips).performClick();
        playing(player);
        // a switch to mobile data pauses and asks; a lost network says so
        network(android.net.ConnectivityManager.TYPE_WIFI);
        network(android.net.ConnectivityManager.TYPE_MOBILE);
        assertNotNull(dialogText(player, R.string.video_net_is_4G_dialog));
        assertEquals(4, ((BookVpCommVideoPlayer) player.findViewById(R.id.video_commom_player)).getPlayerState());
        network(-1);
        assertNotNull(dialogText(player, R.string.video_net_off));
        network(android.net.ConnectivityManager.TYPE_WIFI); // it drops again before the user answers: still one dialog
        network(-1);
        // Among the dialogs still showing, exactly one holds the network-off text, so the second
        // loss did not stack another dialog.
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && findText(d.getWindow().getDecorView(), player.getString(R.string.video_net_off)) != null).count());
    }

    /**
     * Looks only at the latest dialog, and gives null if there is none or it is no longer showing.
     */
    private static TextView dialogText(Activity a, int text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? findText(d.getWindow().getDecorView(), a.getString(text)) : null;
    }

    @Test
    public void intelBarsNameEachVideoAndTapSwitches() {
        Constants.APP_STATUS = 1;
        new InitHomeDelayTask().run();
        String base = System.getProperty("book.server");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "media/m-iv1"), new ShadowMediaPlayer.MediaInfo(20000, 0));
        // 20,000 ms and 30,000 ms show as 00:20 and 00:30, the lengths the two bars are checked
        // for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "media/m-iv2"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        login("1375559" + (next++));
        IntelPaiPiResultBean result = null;
        // Posts photo-0, photo-1 and so on with no upper bound, until one search answers with a
        // non-empty video list.
        for (int i = 0; result == null || result.getVideo() == null || result.getVideo().isEmpty(); i++) // a photo search with a video
            result = new Gson().fromJson(post("performapi/v1/search/question/image?token=" + BookUserManager.getInstance().getToken(),
                    "image_url=" + base + "media/photo-" + i + ".jpg").get("data"), IntelPaiPiResultBean.class);
        List<IntelPaiPiResultBean.IntelVideo> videos = new ArrayList<>();
        for (String[] v : new String[][]{{"iv1", "分数加法讲解"}, {"iv2", "鸡兔同笼讲解"}}) {
            IntelPaiPiResultBean.IntelVideo video = new IntelPaiPiResultBean.IntelVideo();
            video.setVideoId(v[0]);
            video.setTitle(v[1]);
            videos.add(video);
        }
        // The server's videos are replaced with two known ones. The test then expects 00:20 for
        // iv1 and 00:30 for iv2, the lengths registered for m-iv1 and m-iv2.
        result.setVideo(videos);
        ARouter.getInstance().build("/xpp/AiStudyPlusVideoActivity").withSerializable("key_intel_scan_result", result).navigation(app());
        Activity intel = next();
        waitForText(intel.getWindow().getDecorView(), "00:20"); // the first video plays
        // The bar is the title's direct parent, and its click region and time label are found
        // inside it.
        View bar = (View) waitForText(intel.getWindow().getDecorView(), "鸡兔同笼讲解").getParent();
        bar.findViewById(R.id.view_click_region).performClick();
        waitForText(bar, "00:30");
    }

    /**
     * Scans only the direct children of tips and returns the first BookVpTipFingerView, or null.
     * tips must be a ViewGroup, or the cast throws.
     */
    private static View finger(View tips) {
        android.view.ViewGroup g = (android.view.ViewGroup) tips;
        for (int i = 0; i < g.getChildCount(); i++)
            if (g.getChildAt(i) instanceof com.garrora.publish.video.player.views.BookVpTipFingerView) return g.getChildAt(i);
        return null;
    }
}
