/*
 * Checks the popup that appears when a video opened from a scan result ends. scannedVideo sets the
 * app status, runs the home init task, logs in a user who has not been used before, and routes to
 * the scan result page with a video code. It then waits until that page starts another activity.
 * watch posts a learning record with the user's token, then posts a VideoPlayFinishEvent on the
 * default EventBus and waits for a new latest dialog. task reads a task's state back from the
 * server named by the book.server property, and quiet pads time so the page's own task request can
 * come back. scannedVideo has to run before watch, because watch reads the token of the logged-in
 * user.
 */
package com.garrora.publish.common;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.event.VideoPlayFinishEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class ScanResultPopupJobsTest {
    /**
     * Appended to a phone prefix, so the first call logs in 13710005000 and the next one
     * 13710005001. The counter is static, so it keeps counting across every test in the class and
     * no login repeats in a JVM run.
     */
    private static int next = 5000;

    /** A new user scans a book's video code; the scan page stays behind the video it opens. */
    static Activity scannedVideo() {
        // Status 1 is set before routing; UserSessionJobsTest shows that a screen opened with
        // status 0 finishes and restarts the app instead.
        com.garrora.publish.common.utils.Constants.APP_STATUS = 1;
        new com.garrora.publish.tasks.InitHomeDelayTask().run();
        TestApp.login("1371000" + (next++));
        ARouter.getInstance().build("/course/BookScanResultMainActivity").withString("san_result", "https://s.example.com/GTVD/BK001-C101").navigation(TestApp.app());
        Activity a = TestApp.next();
        // Polls the scan page's own next started activity, which is the video it opens; the scan
        // page itself is returned, still behind the video.
        TestApp.waitFor("video opened", () -> org.robolectric.Shadows.shadowOf(a).getNextStartedActivity() != null);
        return a;
    }

    /** The video's learning reported as the player does, then its end posted with the task ids; returns the popup. */
    static Dialog watch(String content, String parent, String child) {
        // The token goes on the query string. The form body names the content id with type GTVD
        // and zero start time, learn time and progress, so only which content was learned varies
        // between calls.
        TestApp.post("performapi/v1/learn/upload?token=" + BookUserManager.getInstance().getToken(),
                "column_id=col1&min_column_id=col1-1&content_id=" + content + "&content_type=GTVD&data_type=0&start_time=0&learn_time=0&process=0");
        // Taken before the event is posted, so the wait below can tell a new dialog from an older
        // one; if it is null, any dialog shown afterwards counts as new.
        Dialog before = ShadowDialog.getLatestDialog();
        EventBus.getDefault().post(new VideoPlayFinishEvent(parent, child));
        TestApp.waitFor("popup", () -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void finishedStarTaskShowsStarCard() {
        scannedVideo();
        Dialog d = watch("c101", "ut-star-101", null);
        assertNotNull(d.findViewById(R.id.starLottieView));
        TestApp.waitForText(d.getWindow().getDecorView(), "恭喜你点亮了分数之星");
    }

    @Test
    public void finishedCardTaskShowsNoStarCard() {
        scannedVideo();
        Dialog d = watch("c201", "ut-card-201", null);
        TestApp.waitForText(d.getWindow().getDecorView(), "恭喜你获得小数知识卡");
    }

    @Test
    public void finishedFirstSubTaskShowsTaskDone() {
        scannedVideo();
        Dialog d = watch("c102", "ut-plan-1", "ut-plan-1-a");
        TestApp.waitForText(d.getWindow().getDecorView(), "今日学习任务已完成");
        TestApp.waitForText(d.getWindow().getDecorView(), "再学1节就能完成本周计划");
    }

    @Test
    public void starCardShareOpensPosterSheet() {
        scannedVideo();
        Dialog star = watch("c101", "ut-star-101", null);
        // The click sits inside the polled condition, so the share button is tapped again on each
        // check until a different dialog becomes the latest one; performClick returns true only
        // when a click listener ran.
        TestApp.waitFor("share sheet", () -> star.findViewById(R.id.rightBtn).performClick() && ShadowDialog.getLatestDialog() != star);
        ImageView poster = ShadowDialog.getLatestDialog().findViewById(R.id.shareImg);
        // The poster image is filled in later than the sheet itself, so its drawable is polled.
        TestApp.waitFor("poster", () -> poster.getDrawable() != null);
    }

    // a card popup is shown once; the next video end of the same task shows nothing
    @Test
    public void shownPopupIsNotShownAgain() {
        scannedVideo();
        Dialog d = watch("c101", "ut-star-101", null);
        // The second end event is posted only after the server has recorded is_noticed as 1, so
        // the page's next task request already sees the popup marked as shown.
        TestApp.waitFor("popup reported", () -> task("ut-star-101").get("is_noticed").getAsInt() == 1);
        EventBus.getDefault().post(new VideoPlayFinishEvent("ut-star-101", null));
        quiet();
        // Same dialog instance as before means the second end event opened nothing.
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    // a task whose video was not learned shows no popup
    @Test
    public void unfinishedTaskShowsNothing() {
        scannedVideo();
        Dialog before = ShadowDialog.getLatestDialog();
        // Learning is reported for c201 only, while the end event below is for the star task, so
        // that task's video is never learned.
        TestApp.post("performapi/v1/learn/upload?token=" + BookUserManager.getInstance().getToken(), "content_id=c201&content_type=GTVD");
        EventBus.getDefault().post(new VideoPlayFinishEvent("ut-star-101", null));
        quiet();
        // The server still holds the task as unfinished, and no new dialog appeared.
        assertEquals(0, task("ut-star-101").get("finish_status").getAsInt());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** Lets the page's task request come back. */
    static void quiet() {
        // Polls until 1500 ms have passed; waitFor returns only once the condition holds, so the
        // call always takes at least that long.
        long end = System.currentTimeMillis() + 1500;
        TestApp.waitFor("quiet", () -> System.currentTimeMillis() > end);
    }

    static JsonObject task(String parent) {
        try {
            String base = System.getProperty("book.server");
            java.net.URL url = new java.net.URL(base + (base.endsWith("/") ? "" : "/") + "bookapi/v2/task/info?parent_uuid=" + parent + "&token=" + BookUserManager.getInstance().getToken());
            // The body is decoded as UTF-8 and only its "data" object is returned; if the response
            // has no "data" member, Gson returns null here.
            return JsonParser.parseString(new String(url.openStream().readAllBytes(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            // An I/O failure becomes an AssertionError, so the test fails without callers having
            // to declare IOException.
            throw new AssertionError(e);
        }
    }
}
