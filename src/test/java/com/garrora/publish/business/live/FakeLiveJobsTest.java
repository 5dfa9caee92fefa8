/*
 * Tests the live room opened by jump code 10020. It covers the scripted comments, posting a
 * comment through the comment screen's result, a banned word, the goods list, the tourist login
 * redirect, and the goods card and coupon that appear during playback. It also covers what closing
 * the room does early and late. Playback time is advanced through the main looper, and the
 * server's side is checked by posting to activityapi endpoints for room 9001 with the current
 * user's token.
 */
package com.garrora.publish.business.live;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.business.live.activity.FakeLiveActivity;
import com.garrora.publish.business.live.activity.FakeLiveAddCommentAct;
import com.garrora.publish.business.live.dialog.FakeLiveGoodsListDialog;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.jump.JumpManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garrora.publish.common.bean.UserDataBean;
import com.garrora.publish.business.main.login.LoginActivity;

import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.tasks.InitHomeDelayTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import android.os.Looper;
import java.time.Duration;
import org.robolectric.shadows.util.DataSource;

@RunWith(AppTestRunner.class)
public class FakeLiveJobsTest {

    /** Fires a jump code the way a screen of the app does (a jump needs a screen up; taps 500 ms apart). */
    static void jump(String url) {
        // A bare FragmentActivity is set up so that a screen exists. The 600 ms real sleep is 100
        // ms past the 500 ms gap between taps.
        Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        JumpManager.getInstance().jumpDefault(url);
        idle();
    }

    @Before
    public void media() {
        // MediaInfo(120000, 0) gives each clip 120000 ms, which is two minutes, with no
        // preparation delay, so timed room events can be reached by advancing the looper.
        Constants.APP_STATUS = 1; // what the launcher leaves behind: its start flag and host set-up task
        new InitHomeDelayTask().run();
        for (String v : new String[]{"live-v1.mp4", "live-v2.mp4"})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("book.server") + "media/" + v),
                    new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    /** The live room as the app opens it: jump code 10020. */
    static FakeLiveActivity openLive() {
        jump("xueersi://book/10020");
        // next() is cast straight to FakeLiveActivity, so a different screen fails with
        // ClassCastException before the null check is reached.
        FakeLiveActivity live = (FakeLiveActivity) next();
        assertNotNull(live);
        waitForText(live.getWindow().getDecorView(), "英语启蒙直播间");
        return live;
    }

    private static String token() {
        return BookUserManager.getInstance().getCurrentUserInfo().getBookToken();
    }

    @Test
    public void jumpOpensLiveRoomWithItsComments() {
        login("13822220001");

        FakeLiveActivity live = openLive();
        View root = live.getWindow().getDecorView();
        // Each check advances the main looper by 1 s, so the room's comments play out until the
        // scripted one shows.
        waitFor("scripted comments", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return findText(root, "今天的绘本好有趣") != null;
        });
        assertNotNull(findText(root, "欢迎来到直播间"));
    }

    @Test
    public void postedCommentReachesTheRoom() {
        login("13822220002");
        FakeLiveActivity live = openLive();
        live.findViewById(R.id.tv_to_comment).performClick();
        // The comment screen is started for a result. receiveResult hands back RESULT_OK with the
        // text under key_comment_content, as if the user had typed it there.
        Intent toComment = shadowOf(live).getNextStartedActivityForResult().intent;
        assertEquals(FakeLiveAddCommentAct.class.getName(), toComment.getComponent().getClassName());
        shadowOf(live).receiveResult(toComment, Activity.RESULT_OK, new Intent().putExtra("key_comment_content", "小朋友读得真好"));
        // Pulling comments after id 3 for room 9001 must include the posted text.
        waitFor("comment on server", () -> post("activityapi/v1/live/comment/pull?token=" + token(), "room_id=9001&last_comment_id=3")
                .toString().contains("小朋友读得真好"));
    }

    // a banned word mutes the user
    @Test
    public void bannedWordIsRefusedAndMutes() {
        login("13822220003");
        FakeLiveActivity live = openLive();
        live.findViewById(R.id.tv_to_comment).performClick();
        Intent toComment = shadowOf(live).getNextStartedActivityForResult().intent;
        shadowOf(live).receiveResult(toComment, Activity.RESULT_OK, new Intent().putExtra("key_comment_content", "加微信领资料"));
        waitFor("muted", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("禁言"));
        // A direct send to the server after the toast must return send_type "2". This check
        // bypasses the app's own input.
        JsonObject again = post("activityapi/v1/live/comment/sub?token=" + token(), "room_id=9001&comment=hello");
        assertEquals("2", again.getAsJsonObject("data").get("send_type").getAsString());
    }

    @Test
    public void cartButtonListsTheRoomGoods() {
        login("13822220004");
        FakeLiveActivity live = openLive();
        waitFor("cart shown", () -> live.findViewById(R.id.iv_show_window).getVisibility() == View.VISIBLE);
        live.findViewById(R.id.iv_show_window).performClick();
        waitFor("goods list", () -> {
            // The dialog is a fragment, so it is looked up among the activity's fragments. It
            // counts only while it is showing and its adapter data names the book.
            for (androidx.fragment.app.Fragment f : live.getSupportFragmentManager().getFragments())
                if (f instanceof FakeLiveGoodsListDialog && ((FakeLiveGoodsListDialog) f).getDialog() != null && ((FakeLiveGoodsListDialog) f).getDialog().isShowing()
                        && ((FakeLiveGoodsListDialog) f).getListAdapter().getData().toString().contains("英语分级绘本 第一辑")) return true;
            return false;
        });
    }

    @Test
    public void touristTapGoesToLogin() {
        // A tourist account is fetched from the server and stored with updateUserInfo instead of
        // using login(...).
        JsonObject answer = post("passport/v1/login/tourist", "device_id=live-test");
        BookUserManager.getInstance().updateUserInfo(new Gson().fromJson(answer.get("data"), UserDataBean.class).userInfo, true);
        FakeLiveActivity live = openLive();
        live.findViewById(R.id.include_tourist).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void playUntil(View root, String text) {
        // Advances the main looper 2 s per check until the text appears, so events timed by
        // playback fire.
        waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return findText(root, text) != null;
        });
    }

    @Test
    public void goodsCardPopsUpAtItsDot() {
        login("13822220006");
        FakeLiveActivity live = openLive();
        playUntil(live.getWindow().getDecorView(), "英语分级绘本 第一辑");
    }

    @Test
    public void couponDotOffersCouponAndClaimReachesServer() {
        login("13822220007");
        FakeLiveActivity live = openLive();
        waitFor("coupon dialog", () -> {
            // This uses the same 2 s steps as playUntil, but the wait ends only on a showing
            // dialog that holds the coupon's name.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图书9折券") != null;
        });
        assertNotNull(exactText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "9折"));  // the 90% coupon's worth
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGet).performClick();
        // The server's status for coupon 503 must no longer be 0 after the claim.
        waitFor("coupon claimed", () -> post("activityapi/v1/live/coupon/list?token=" + token(), "coupon_ids=503")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("coupon_status").getAsInt() != 0);
    }

    @Test
    public void leavingAfterWatchingShowsRetentionPicture() throws Exception {
        login("13822220008");
        FakeLiveActivity live = openLive();
        playUntil(live.getWindow().getDecorView(), "欢迎来到直播间");
        // Thread.sleep passes real time, which advancing the looper does not; 5200 ms is just over
        // 5 s. After the close tap, the room stays open behind the dialog.
        Thread.sleep(5200);
        live.findViewById(R.id.iv_login_close).performClick();
        idle();
        assertFalse(live.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // leaving at once closes the room without the picture
    @Test
    public void leavingAtOnceClosesTheRoom() {
        login("13822220009");
        FakeLiveActivity live = openLive();
        // No playback or sleep comes before this tap, which is the only difference from the test
        // above.
        live.findViewById(R.id.iv_login_close).performClick();
        assertTrue(live.isFinishing());
    }
}
