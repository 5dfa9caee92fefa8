/*
 * Robolectric tests that drive the course screens against the test server, mostly in the order
 * user, seed, screen, assert. Each test first sets up a user with freshUser, seeds data with post
 * or serverData, and checks the server afterwards with get. The static helpers cover setup and
 * navigation. camera opens the camera hub on a tab, shootBound gets past the card check,
 * essaySheet queues a photo and opens the submit sheet, videoList reaches a scan result's video
 * list, and activationEntry types an activation code. startedTo consumes the application's
 * started-activity queue, so the order of its calls must match the order in which the screens
 * start activities.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/** Study reports, watch history, correction records and results, the essay queue, the legacy scanner. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseMoreJobsTest {

    /**
     * Opens BookCameraActivity on the given tab, with the essay flag sent as key_composition_show.
     * The frame text is fixed to "page", and the permissions are granted before navigation so they
     * are in place when the activity starts.
     */
    static Activity camera(String tab, boolean essay) {
        TestApp.appStarted();
        qrFrame("page");
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/course/BookCameraActivity").withString("key_camera_name", tab).withBoolean("key_composition_show", essay).navigation(TestApp.app());
        return TestApp.next();
    }

    /** Taps the shutter once the card check has passed (the first tap asks the server). */
    static void shootBound(Activity a) {
        // Records a real name on the server first, so the card check that the first shutter tap
        // makes finds the card bound.
        post("basicapi/v1/user/real-name", "name=张小明&id_card=110101201001011234");
        CourseScanJobsTest.shoot(a);
        // Polls the cached user until it reports a bound card, so the second tap runs against the
        // updated user.
        TestApp.waitFor("card bound", () -> com.garrora.publish.common.cache.BookUserManager.getInstance().getCurrentUserInfo().isBindCard());
        CourseScanJobsTest.shoot(a);
    }

    /**
     * Pops one intent from the application's started queue on each poll, until one whose component
     * class name ends with cls appears. Intents for other classes seen on the way are dropped. The
     * null check short-circuits while the queue is empty, and the one-element array carries the
     * match out of the lambda.
     */
    static Intent startedTo(String cls) {
        Intent[] next = new Intent[1];
        TestApp.waitFor(cls, () -> (next[0] = shadowOf(TestApp.app()).getNextStartedActivity()) != null && next[0].getComponent().getClassName().endsWith(cls));
        return next[0];
    }

    @Test
    public void correctionRecordsOpenFromTheCorrectionTab() {
        freshUser();
        // One submitted essay gives the record list a row titled 我的家乡.
        post("performapi/v1/composition/submit", "title=我的家乡&images=a.jpg");
        Activity a = camera("智能批改", false);
        a.findViewById(R.id.zw_report_text).performClick();
        // The captured intent has to be launched by hand; waiting on it alone would not create the
        // records screen.
        Activity records = TestApp.launch(startedTo("BookBatchRecordActivity"));
        TestApp.waitForText(records.getWindow().getDecorView(), "我的家乡");
        // LocalDate.toString is yyyy-MM-dd, so the record's time must show as today's date in that
        // form.
        TestApp.waitForText(records.getWindow().getDecorView(), java.time.LocalDate.now().toString());  // when, as a date
        // the summary row's view reused for a record row, as scrolling does: its icon closes nothing
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.batch_record_rcy);
        // Position 0 is the summary row. Binding its holder to position 2 gives it a record row's
        // data while it keeps the summary row's view.
        androidx.recyclerview.widget.RecyclerView.ViewHolder head = list.findViewHolderForAdapterPosition(0);
        list.getAdapter().bindViewHolder(head, 2);
        CourseScanJobsTest.tap(head.itemView.findViewById(R.id.item_icon));
        assertFalse(records.isFinishing());
        // Rebinding to position 0 makes the holder the summary row again, so the icon found next
        // by id on the whole window is its close icon.
        list.getAdapter().bindViewHolder(head, 0);
        CourseScanJobsTest.tap(records.findViewById(R.id.item_icon));  // the summary row's close: the head bar hides while it shows
        assertTrue(records.isFinishing());
    }

    @Test
    public void watchHistoryListsTheWatchedVideo() {
        freshUser("bk001");
        // Sixty seconds of learning on c101, typed GTVD, gives the history one entry.
        post("performapi/v1/learn/upload", "content_id=c101&content_type=GTVD&learn_time=60");
        Activity a = TestApp.route("/course/watchhistory/BookWatchHistoryActivity");
        TestApp.waitForText(a.getWindow().getDecorView(), "1.1 认识分数");
        TestApp.waitForText(a.getWindow().getDecorView(), java.time.LocalDate.now().toString());  // as of when, as a date
    }

    @Test
    public void correctionPhotoBringsItsReport() {
        freshUser();
        Activity a = camera("智能批改", false);
        shootBound(a);
        // The result screen is launched so that its own start of the report web page happens; the
        // next startedTo then finds that start.
        TestApp.launch(startedTo("BookEvaluationResultActivity"));
        Intent web = startedTo("DsWebViewActivity");
        // The report page is recognised by its URL fragment alone.
        assertTrue(web.getStringExtra("web_url_load_key").contains("web/correct-report-"));
    }

    /** The essay tab with one photo queued (its badge shows 1) and the submit sheet open. */
    static android.view.View essaySheet() {
        // The essay tab is opened with key_composition_show set to true.
        Activity a = camera("作文批改", true);
        shootBound(a);
        TextView badge = a.findViewById(R.id.sub_number);
        // Each poll advances the main looper by one second of clock time, so delayed work that
        // queues the photo can run before the badge reads "1".
        TestApp.waitFor("queued", () -> { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); return "1".contentEquals(badge.getText()); });
        // The tap on sub_cl opens the submit sheet as a dialog, and the latest dialog's decor view
        // is returned as the sheet.
        CourseScanJobsTest.tap(a.findViewById(R.id.sub_cl));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void queuedEssayWithGradeBringsItsReport() {
        freshUser();
        android.view.View sheet = essaySheet();
        // A grade is picked before submitting; essayWithoutGradeIsNotSent covers the case without
        // one.
        tap(sheet, "三年级");
        sheet.findViewById(R.id.submit).performClick();
        Intent web = startedTo("DsWebViewActivity");
        assertTrue(web.getStringExtra("key_composition").contains("composition-report-"));
    }

    @Test
    public void legacyScannerOpensTheScanResult() {
        freshUser();
        TestApp.appStarted();
        // The legacy scanner gets only the camera permission and a frame showing a book code URL.
        qrFrame("https://s.example.com/GTEB/EB101");
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        TestApp.route("/course/BookScanActivity");
        // The scanned text must reach the result screen unchanged as the san_result extra.
        assertEquals("https://s.example.com/GTEB/EB101", startedTo("BookScanResultMainActivity").getStringExtra("san_result"));
    }

    static Fragment videoList() {
        TestApp.appStarted();
        // The config request has to happen after appStarted.
        com.garrora.publish.common.config.BookCloudControlManager.getInstance.requestAppConfig();  // the play-URL key, kept after consent
        // The scan result below is opened only once the key string is non-empty.
        TestApp.waitFor("code key", () -> !com.garrora.publish.common.utils.AESUtils.getASEDomain().isEmpty());
        // A GTVD code for BK001-C101 leads the result screen to its video list.
        Activity a = CourseScanResultJobsTest.scanResult("https://s.example.com/GTVD/BK001-C101");
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager();
        // The fragment is attached after the screen starts, so the test waits until
        // replace_fragment holds one before reading it.
        TestApp.waitFor("video list", () -> fm.findFragmentById(R.id.replace_fragment) != null);
        return fm.findFragmentById(R.id.replace_fragment);
    }

    @Test
    public void videoCodeShowsItsVideoList() {
        freshUser("bk001");
        Fragment f = videoList();
        assertTrue(f instanceof com.garrora.publish.course.scanResult.BookScanResultVideoListFragment);
        TestApp.waitForText(f.getView(), "1.1 认识分数");
        TestApp.waitForText(f.getView().findViewById(R.id.rcy), "1.1 认识分数");  // the column's videos in the list
        assertFalse(f.getActivity().isFinishing());  // the list stays under the player that the scan started
        // Consumes the player start that the scan issued by itself, so the startedTo after the row
        // tap sees only that tap's start.
        startedTo("BookVideoPlayActivity");  // the scan's own start
        // The trailing "/" of book.server is stripped so the media URL has a single slash before
        // "media". MediaInfo(10000, 0) gives a 10 000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("book.server").replaceAll("/$", "") + "/media/c103.mp4"),
                new ShadowMediaPlayer.MediaInfo(10000, 0));  // a 10 s clip
        tap(f.getView().findViewById(R.id.rcy), "1.3 分数的加法");  // another row of the list plays
        Intent play = startedTo("BookVideoPlayActivity");
        assertEquals("1.3 分数的加法", ((com.garrora.publish.common.bean.WebCallbackBean) play.getSerializableExtra("video_play_data_key")).title);
        // The player is launched from the captured intent, and each poll below advances one second
        // of looper time until the end page finishes it.
        Activity player = TestApp.launch(play);
        TestApp.waitFor("watched to its end", () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return player.isFinishing();  // the end page closes it 5 s later, with RESULT_OK
        });
        // The list activity is given the player's result code and intent by hand, since the
        // launched player's result goes nowhere on its own.
        shadowOf(f.getActivity()).receiveResult(play, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        TestApp.idle();
        // An empty sub text on the 1.3 row is what marks it watched.
        assertEquals("", ((TextView) row(f.getView().findViewById(R.id.rcy), "1.3 分数的加法").findViewById(R.id.item_sub_text)).getText().toString());  // watched at once, no other tap
    }

    // a like on the video reaches the server
    @Test
    public void likeOnTheVideoIsKept() throws Exception {
        freshUser("bk001");
        Fragment f = videoList();
        // The same 510 ms pause that CourseScanJobsTest.tap takes before a click.
        Thread.sleep(510);
        f.getView().findViewById(R.id.scan_result_course_good_layout).performClick();
        // Polls the server's like status for c101 until it reads "1".
        TestApp.waitFor("liked", () -> "1".equals(get("bookapi/v1/scan/like-status?unionid=c101").getAsJsonObject("data").get("like_status").getAsString()));
    }

    @Test
    public void cameraCardAsksAnUnverifiedUserForRealName() throws Exception {
        freshUser("bk001");
        Activity a = CourseStudyContentJobsTest.studyPage("bk001");
        // The 拍照学 card is tapped by its text, and the prompt is recognised by its dialog class.
        tap(a.getWindow().getDecorView(), "拍照学");
        TestApp.waitFor("prompt", () -> ShadowDialog.getLatestDialog() instanceof com.garrora.publish.course.dialog.CommonCheckUserRoleDialog);
        // Confirming the prompt must start the first user-role check screen.
        CourseScanJobsTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_user_submit));
        startedTo("UserRoleCheckFirstActivity");
    }

    // an essay without a grade is not sent
    @Test
    public void essayWithoutGradeIsNotSent() {
        freshUser();
        android.view.View sheet = essaySheet();
        // Snapshot of the first ten records, taken before the submit.
        String records = get("performapi/v1/correct/record/list?page=1&limit=10").getAsJsonObject("data").get("list").toString();
        sheet.findViewById(R.id.submit).performClick();
        assertEquals("请选择批改年级", ShadowToast.getTextOfLatestToast());
        // An unchanged list shows the submit without a grade sent nothing.
        assertEquals(records, get("performapi/v1/correct/record/list?page=1&limit=10").getAsJsonObject("data").get("list").toString());
    }

    // a code that is not a book's is refused and scanning goes on
    @Test
    public void legacyScannerRefusesForeignCode() {
        freshUser();
        TestApp.appStarted();
        qrFrame("https://example.org/not-a-book");
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity a = TestApp.route("/course/BookScanActivity");
        // Waits for any toast, then checks that it is the scan error text and that the scanner
        // stays open.
        TestApp.waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.common_scan_error_txt), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    static Activity activationEntry(String code) {
        // The activation tab; its sub_cl button starts the manual entry screen.
        Activity cam = camera("激活商品", false);
        CourseScanJobsTest.tap(cam.findViewById(R.id.sub_cl));  // 手动输入
        // The entry screen's ids come from the business.main module's R class.
        Activity entry = TestApp.launch(startedTo("BookRewakeActivity"));
        ((android.widget.EditText) entry.findViewById(com.garrora.publish.business.main.R.id.book_rewake_code_et)).setText(code);
        // The screen is returned still open, so callers can check a refusal on it.
        tap(entry.getWindow().getDecorView(), "立即激活");
        return entry;
    }

    // manual entry (/user/BookRewakeActivity): a typed code activates its book and opens it
    @Test
    public void typedActivationCodeOpensItsBook() {
        freshUser();
        // Seeds one activation code bound to bk005 with empty used_by; the same string is typed
        // next.
        TestApp.serverData("settings.activation_codes", "{\"code\":\"TCv38F2KQ7MX4WZP9RT3LN6VB1HD5CJ0YGSA\",\"book_unionid\":\"bk005\",\"used_by\":\"\"}");  // the card's code (the shipped data holds none)
        activationEntry("TCv38F2KQ7MX4WZP9RT3LN6VB1HD5CJ0YGSA");
        // A valid code must both open the book's detail page with its id and add it to the shelf.
        assertEquals("bk005", startedTo("StudyContentDetailActivity").getStringExtra("bookId"));
        assertTrue(shelf().contains("bk005"));
    }

    // an unknown code is refused with the server's word
    @Test
    public void unknownActivationCodeIsRefused() {
        freshUser();
        Activity entry = activationEntry("NOPE-0000");
        // The toast joins the server's message and the typed code.
        TestApp.waitFor("refusal", () -> "激活码不存在: NOPE-0000".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(entry.isFinishing());
    }
}
