/*
 * Shelf tab tests on a 400dp-wide, 3000dp-tall screen. They cover the book list and rank, the
 * tourist login placeholder, book taps, removal, tasks, the scan tile and the VIP popover. Each
 * test sets up a user with freshUser or tourist, opens shelfScreen, and then checks either the
 * intents the app starts or the server state through get and shelf.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CourseShelfJobsTest {
    /**
     * Class name of the web page activity that the task intents start.
     */
    private static final String WEB = "com.garrora.publish.common.web.DsWebViewActivity";

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void shelfTabShowsTheBooksAndRank() {
        freshUser("bk001", "bk002");
        View root = root(shelfScreen());
        TestApp.waitForText(root, "英语分级阅读 Level 2");
        TestApp.waitForText(root, "五年级数学 上册 同步精讲");
        // The rank line comes from the server as a single text.
        TestApp.waitForText(root, "本周学习榜 第12名");
    }

    // a tourist gets the login placeholder, which opens the login page
    @Test
    public void touristGetsLoginPlaceholder() {
        tourist();
        Activity a = shelfScreen();
        tap(root(a), "登录体验");
        Intent login = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals("com.garrora.publish.business.main.login.LoginActivity", login.getComponent().getClassName());
        // Extra value 3 marks the shelf placeholder as where the login came from.
        assertEquals(3, login.getIntExtra("main_intent_from_key", 0));
    }

    @Test
    public void tappingABookOpensItsStudyPage() {
        freshUser("bk001");
        Activity a = shelfScreen();
        tap(root(a), "五年级数学 上册 同步精讲");
        Intent i = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals("com.garrora.publish.course.activity.studycontent.StudyContentActivity", i.getComponent().getClassName());
        assertEquals("bk001", i.getStringExtra("bookId"));
    }

    // a page style this version can't show gets the "update" dialog, no page
    @Test
    public void unsupportedBookShowsUpdateDialog() {
        freshUser("bk003");
        Activity a = shelfScreen();
        // Clears the dialogs recorded so far, so the latest dialog below can only come from the
        // tap.
        ShadowDialog.reset();
        tap(root(a), "语文阅读理解训练");
        TestApp.waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(TestApp.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了"));
        // Null means no activity was started at all.
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
    }

    @Test
    public void longPressRemovesTheBook() {
        freshUser("bk001", "bk002");
        Activity a = shelfScreen();
        // A long press on the book's row opens a popup, whose delete item leads to a confirm
        // dialog.
        row(root(a), "英语分级阅读 Level 2").performLongClick();
        TestApp.idle();
        PopupWindow pop = shadowOf(TestApp.app()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.del_popup_root).performClick();
        TestApp.idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Polls the server shelf until bk002 is gone, then checks that bk001 stays.
        TestApp.waitFor("removed", () -> !shelf().contains("bk002"));
        assertTrue(shelf().contains("bk001"));
    }

    @Test
    public void claimingAFinishedTaskRewardsIt() {
        freshUser("bk001");
        Activity a = shelfScreen();
        TestApp.waitForText(root(a), "去完成");
        com.youth.banner.Banner banner = a.findViewById(R.id.task_banner);
        // Swipes the task carousel at most five times, stopping as soon as an exact "领取奖励" text is
        // found.
        for (int i = 0; i < 5 && TestApp.exactText(root(a), "领取奖励") == null; i++) {
            banner.setCurrentItem(banner.getCurrentItem() + 1); // the user swipes the task carousel
            TestApp.idle();
        }
        tap(root(a), "领取奖励");
        // Reward is confirmed by task 3, with task_user_id 103, reaching status 3 in the server's
        // task list.
        TestApp.waitFor("rewarded", () -> get("bookapi/v2/task/list").toString().contains("\"task_user_id\":103,\"task_id\":\"3\",\"title\":\"扫码学习1次\",\"desc\":\"扫描书上二维码\",\"status\":3"));
    }

    // an unfinished task opens its page, "all tasks" the task centre
    @Test
    public void unfinishedTaskOpensItsPage() {
        freshUser("bk001");
        Activity a = shelfScreen();
        tap(root(a), "去完成");
        // Each getNextStartedActivity pops one intent, so this one belongs to the "去完成" tap and
        // the next to "全部任务".
        Intent i = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(WEB, i.getComponent().getClassName());
        assertTrue(i.getStringExtra("web_url_load_key").contains("/web/task-"));
        tap(root(a), "全部任务");
        assertTrue(shadowOf(TestApp.app()).getNextStartedActivity().getStringExtra("web_url_load_key").endsWith("/web/task-center"));
    }

    @Test
    public void scanTileOpensTheScanCamera() {
        freshUser("bk001");
        // The camera permission is granted before the shelf opens.
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity a = shelfScreen();
        tap(root(a), "扫码学习");
        Intent i = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals("com.garrora.publish.course.activity.camera.BookCameraActivity", i.getComponent().getClassName());
        // The tile opens the camera on the tab named by key_camera_name.
        assertEquals("扫码学习", i.getStringExtra("key_camera_name"));
    }

    @Test
    public void vipPopoverShowsOnceAndIsReported() {
        freshUser("bk001");
        shelfScreen();
        TestApp.waitFor("vip dialog", () -> ShadowDialog.getLatestDialog() != null
                && TestApp.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "会员任务") != null);
        // The popover is reported once "会员任务" is no longer in the server's popover list.
        TestApp.waitFor("reported", () -> !get("bookapi/v2/popover/list").toString().contains("会员任务"));
    }
}
