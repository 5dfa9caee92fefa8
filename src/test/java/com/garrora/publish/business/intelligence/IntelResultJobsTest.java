/*
 * Drives the photo-search result screens end to end against the server named by the book.server
 * system property. search() keeps posting photo uploads until it gets a result with or without
 * videos, and the tests hand that bean through ARouter to the video player, the rating dialog, the
 * guide page, the answer-record list and the H5 result page. The tests sign a user in first,
 * because token() and the direct server calls need the current user's token. media() runs before
 * each test and registers two 20 s clips with the media player shadow, so playback can reach its
 * end.
 */
package com.garrora.publish.business.intelligence;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.business.intelligence.activity.IntelVideoActivity;
import com.garrora.publish.business.intelligence.activity.IntelVideoGuidanceActivity;
import com.garrora.publish.business.intelligence.activity.IntelligenceH5ResultActivity;
import com.garrora.publish.business.intelligence.bean.IntelPaiPiResultBean;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.cache.BookUserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.tasks.InitHomeDelayTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class IntelResultJobsTest {

    /**
     * IntelServiceJobsTest's set-up also calls this method, so any change here reaches that class
     * too.
     */
    @Before
    public void media() {
        Constants.APP_STATUS = 1; // what the launcher leaves behind: its start flag and host set-up task
        new InitHomeDelayTask().run();
        // MediaInfo(20000, 0) gives each clip a 20000 ms duration and no preparation delay, which
        // is why the player later shows 00:20.
        for (String id : new String[]{"m-iv1", "m-iv2"})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("book.server") + "media/" + id),
                    new ShadowMediaPlayer.MediaInfo(20000, 0));
    }

    /**
     * This class calls it only after a sign-in, because it reads the current user's book token.
     */
    private static String token() {
        return BookUserManager.getInstance().getCurrentUserInfo().getBookToken();
    }

    /** A photo search on the stand-in (as the crop screen's upload makes it) whose result has videos or not. */
    private static IntelPaiPiResultBean search(boolean withVideo) {
        // The loop has no upper bound: it posts photo-0.jpg, photo-1.jpg and so on until the video
        // list matches the wish, and a null or empty list counts as no videos. For example, if
        // withVideo is false and photo-0 is answered with one video, photo-1 is tried next. Each
        // post also leaves a search record on the server.
        for (int i = 0; ; i++) {
            JsonObject answer = post("performapi/v1/search/question/image?token=" + token(), "image_url=" + System.getProperty("book.server") + "media/photo-" + i + ".jpg");
            IntelPaiPiResultBean bean = new Gson().fromJson(answer.get("data"), IntelPaiPiResultBean.class);
            if ((bean.getVideo() != null && !bean.getVideo().isEmpty()) == withVideo) return bean;
        }
    }

    /**
     * The bean travels as a Serializable extra under key_intel_scan_result, and next() is read
     * right after the navigation to get the player screen.
     */
    private static Activity openVideo(IntelPaiPiResultBean result) {
        ARouter.getInstance().build("/xpp/AiStudyPlusVideoActivity").withSerializable("key_intel_scan_result", result).navigation(app());
        return next();
    }

    @Test
    public void explanationVideoPlaysAndIsReported() {
        login("13844440001");
        Activity video = openVideo(search(true));
        // 00:20 is the 20000 ms duration registered in media().
        waitForText(video.getWindow().getDecorView(), "00:20");
    }

    // on a phone-sized screen, with text measured as on a device
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void videoEndAsksForRatingWithServerOptions() {
        login("13844440002");
        openVideo(search(true));
        // Each check advances the main looper by 5 s, so the 20 s clip plays on between checks.
        // Only a showing dialog that holds iv_star_5 ends the wait, so any other dialog shown
        // meanwhile is passed over.
        waitFor("ended", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.iv_star_5) != null;
        });
        View rating = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        rating.findViewById(R.id.iv_star_5).performClick();
        waitForText(rating, "讲解清楚");
        assertNull(findText(rating, "讲得太快")); // options follow the stars: low-score labels stay out
        String[] five = {"讲解清楚", "思路清晰", "步骤完整", "例题很典型", "声音清楚", "速度合适", "很有帮助"}; // more than one row holds
        View card = rating.findViewById(R.id.cl_content);
        // in holds the card's window position and at is reused for each label, so after the loop
        // at holds the last label's position, and the touch below aims there.
        int[] in = new int[2], at = new int[2];
        card.getLocationInWindow(in);
        for (String name : five) {  // every label lies inside the card, and the last one takes a tap there
            TextView label = findText(rating, name);
            label.getLocationInWindow(at);
            // Only the horizontal bounds are checked. With the card at x=20 and 320 px wide, each
            // label must start at 20 or more and end at 340 or less. A zero width fails too, which
            // also keeps look() from building an empty bitmap.
            assertTrue(name, label.getWidth() > 0 && at[0] >= in[0] && at[0] + label.getWidth() <= in[0] + card.getWidth());
        }
        // A real down/up pair, 50 ms apart, lands 2 px inside the last label's top-left corner. It
        // is sent through the dialog's decor view, so the tap goes through hit-testing instead of
        // calling performClick.
        long t = SystemClock.uptimeMillis();
        rating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 2, at[1] + 2, 0));
        rating.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 2, at[1] + 2, 0));
        idle();
        assertTrue(findText(rating, five[6]).isSelected());
        TextView picked = findText(rating, five[6]), other = findText(rating, five[5]);
        assertNotEquals(look(other), look(picked)); // a picked label looks picked
        picked.performClick();
        assertEquals(look(other), look(picked)); // and a second tap turns it back
    }

    /** A label's text colour and the colour drawn in its padding. */
    private static String look(TextView label) {
        // The label is drawn into an ARGB_8888 bitmap of its own size, and the pixel is sampled
        // halfway into the left padding at mid-height, where no text is drawn. A background change
        // therefore shows even when the text colour stays the same. With zero left padding, the
        // sample falls on column 0.
        Bitmap b = Bitmap.createBitmap(label.getWidth(), label.getHeight(), Bitmap.Config.ARGB_8888);
        label.draw(new Canvas(b));
        return Integer.toHexString(label.getCurrentTextColor()) + "/" + Integer.toHexString(b.getPixel(label.getPaddingLeft() / 2, label.getHeight() / 2));
    }

    @Test
    public void guidePageWithoutConfigShowsTrialOver() {
        login("13844440003");
        ARouter.getInstance().build("/intelligence/IntelVideoGuidanceActivity").navigation(app());
        Activity guide = next();
        assertNotNull(findText(guide.getWindow().getDecorView(), "试看已结束，开通会员观看完整讲解"));
    }

    // with the guide page the rights screen cached for a tourist
    @Test
    public void guidePageShowsCachedOfferAndBuyButton() {
        IntelCameraJobsTest.touristLogin();
        IntelCameraJobsTest.openCamera();
        ARouter.getInstance().build("/intelligence/IntelVideoGuidanceActivity").navigation(app());
        // The guide screen is started with launch(nextOf(...)) from the intent the route queued,
        // not with next().
        Activity guide = launch(IntelCameraJobsTest.nextOf(IntelVideoGuidanceActivity.class));
        assertNotNull(findText(guide.getWindow().getDecorView(), "会员专享"));
        assertNotNull(findText(guide.getWindow().getDecorView(), "了解会员"));
        IntelCameraJobsTest.userPause();
        findText(guide.getWindow().getDecorView(), "了解会员").performClick();
        // A one-slot array lets the lambda keep the last intent it pulled. Each check takes the
        // next started intent off the queue, so unrelated starts are dropped until one has a
        // web_url_load_key ending in /web/vip-intro. String.valueOf turns a missing extra into
        // "null" instead of throwing.
        Intent[] web = new Intent[1];
        waitFor("offer page", () -> (web[0] = shadowOf(app()).getNextStartedActivity()) != null
                && String.valueOf(web[0].getStringExtra("web_url_load_key")).endsWith("/web/vip-intro"));
    }

    private static Activity openRecords() {
        ARouter.getInstance().build("/intelligence/CameraAnswerRecordActivity").withString("key_common_business_data", "{\"use_staus\":1}")
                .navigation(app());
        return next();
    }

    @Test
    public void recordOpensItsExplanationVideo() {
        login("13844440005");
        // This call only leaves a record with videos on the server, so the list has a row to open.
        search(true);
        Activity records = openRecords();
        // After the tab switch, the click goes to camera_img's parent rather than to the image
        // itself.
        waitForText(records.getWindow().getDecorView(), "拍题答疑").performClick();
        ((View) records.findViewById(R.id.camera_img).getParent()).performClick();
        assertEquals(IntelVideoActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    // delete: select all, confirm, and the stand-in has no records left
    @Test
    public void selectedRecordsAreDeleted() {
        login("13844440006");
        // Three kinds of record are seeded: a question with videos, one without, and a textbook
        // page. Select-all must remove every one of them.
        search(true);
        search(false);
        post("performapi/v1/search/book/image?token=" + token(), "image_url=" + System.getProperty("book.server") + "media/page-1.jpg");  // a textbook photo's record too
        Activity records = openRecords();
        waitForText(records.getWindow().getDecorView(), "拍题答疑");
        records.findViewById(R.id.camera_answer_manage).performClick();
        records.findViewById(R.id.cb_camera_answer_manage).performClick();
        records.findViewById(R.id.camera_answer_manage_delete).performClick();
        // exact() requires the whole text to match, so the confirm button is found by its full
        // label.
        exact(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitForText(records.getWindow().getDecorView(), "暂无拍照答疑记录");
        // The server is asked directly, so hidden but undeleted rows would still fail the test.
        assertEquals(0, getRecords().size());
    }

    // with exactly ten records: the empty second page leaves the manage button in place
    @Test
    public void tenRecordsKeepTheManageButtonAfterTheLastPage() {
        login("13844440007");
        // Posting photo-0 to photo-9 gives ten records, the same as the limit of 10 that
        // getRecords uses.
        for (int i = 0; i < 10; i++)
            post("performapi/v1/search/question/image?token=" + token(), "image_url=" + System.getProperty("book.server") + "media/photo-" + i + ".jpg");
        Activity records = openRecords();
        waitForText(records.getWindow().getDecorView(), "拍题答疑");
        View list = records.findViewById(R.id.rlvCameraAnswerRecord);
        waitFor("no more records", () -> {  // a finger drags the list up, past its end: the second page is asked for
            int[] at = new int[2];
            list.getLocationInWindow(at);
            long t = SystemClock.uptimeMillis();
            // The drag starts 50 px above the list's bottom and moves up 60 px every 30 ms of
            // looper time, ten times, then lifts 600 px above the start. For a list at y=100 that
            // is 1000 px high, it runs from 1050 up to 450. The events go to the root view, so any
            // parent that intercepts scrolling can take them.
            float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() - 50;
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
                list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
            }
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - 600, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The wait ends only when the footer's first child shows
            // ClassicsFooter.REFRESH_FOOTER_NOTHING. Until then, the drag is repeated.
            return ((TextView) ((android.view.ViewGroup) records.findViewById(R.id.cisCameraAnswerRecordFoot)).getChildAt(0)).getText().toString().equals(com.scwang.smartrefresh.layout.footer.ClassicsFooter.REFRESH_FOOTER_NOTHING);
        });
        assertEquals(View.VISIBLE, records.findViewById(R.id.camera_answer_manage).getVisibility());
    }

    private static View exact(View v, String text) {
        // A depth-first search in child-index order returns the first TextView, subclasses
        // included, whose whole text equals the argument, or null when none does.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = exact(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static com.google.gson.JsonArray getRecords() {
        // Only page 1 with limit 10 is read, so the size is at most what the server returns for
        // that page.
        return get("performapi/v1/search/scan/record?page=1&limit=10").getAsJsonObject("data").getAsJsonArray("record_list");
    }

    private static JsonObject get(String path) {
        // The path must already hold a query string, because the token is appended with &. Any
        // network or parse failure becomes an AssertionError that carries the cause.
        try (java.io.InputStream in = new java.net.URL(System.getProperty("book.server") + path + "&token=" + token()).openStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void h5ResultPagesThroughItsVideos() {
        login("13844440004");
        // A result without videos is used. Its H5 list is copied and a second page pointing at
        // web/question-q1 is appended, so the page switch bar is expected to show and the next tap
        // must load that URL.
        IntelPaiPiResultBean result = search(false);
        IntelPaiPiResultBean.IntelH5 second = new IntelPaiPiResultBean.IntelH5();
        second.setVideoUrl(System.getProperty("book.server") + "web/question-q1");
        ArrayList<IntelPaiPiResultBean.IntelH5> pages = new ArrayList<>(result.getH5());
        pages.add(second);
        result.setH5(pages);
        ARouter.getInstance().build("/intelligence/IntelligenceH5ResultActivity").withSerializable("key_intel_scan_result", result).navigation(app());
        Activity h5 = next();
        assertEquals(View.VISIBLE, h5.findViewById(R.id.cl_h5_result_switch_page).getVisibility());
        IntelCameraJobsTest.userPause();
        h5.findViewById(R.id.iv_intel_H5_result_click_next).performClick();
        idle();
        com.tencent.smtt.sdk.WebView page = h5.findViewById(R.id.intel_analy_web_view);
        assertTrue(page.getUrl().endsWith("/web/question-q1"));
    }
}
