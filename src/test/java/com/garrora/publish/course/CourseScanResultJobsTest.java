/*
 * Tests of the scan result router. scanResult opens BookScanResultMainActivity with a code as the
 * san_result extra. Depending on the code, the screen then hands off to the PDF viewer, shows the
 * server's refusal, or reports that nothing was recognised. The audio list screen is also checked,
 * both with and without its unionid JSON.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CourseScanResultJobsTest {

    /**
     * Routes through ARouter with the code and returns the screen that TestApp.next yields.
     */
    static Activity scanResult(String code) {
        ARouter.getInstance().build("/course/BookScanResultMainActivity").withString("san_result", code).navigation(TestApp.app());
        return TestApp.next();
    }

    @Test
    public void scannedPdfCodeOpensThePdf() {
        freshUser("bk001");
        Activity a = scanResult("https://s.example.com/GTEB/EB101");
        // The result screen finishes itself once it has handed off, so the started intent is read
        // only after isFinishing turns true.
        TestApp.waitFor("pdf opened", a::isFinishing);
        Intent next = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals("com.garrora.publish.course.scanpdf.PdfScanActivity", next.getComponent().getClassName());
    }

    // an unknown code shows the server's refusal
    @Test
    public void unknownCodeShowsRefusalDialog() {
        freshUser("bk001");
        Activity a = scanResult("https://s.example.com/GTEB/NOPE");
        TestApp.waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null);
        // The refusal text comes from the test server, inside the latest dialog.
        TestApp.waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无法识别的二维码");
    }

    // opened without a code, the page shows that nothing was recognised instead of loading on
    @Test
    public void resultWithoutCodeShowsNothingRecognised() {
        freshUser();
        Activity a = TestApp.route("/course/BookScanResultMainActivity");
        // Opened by route with no san_result extra.
        TestApp.waitForText(a.getWindow().getDecorView(), "未识别到内容");
    }

    @Test
    public void audioListShowsTheAudio() {
        freshUser("bk001");
        // The audio list reads a JSON string with the content's unionid, here c102, from
        // san_result_for_web.
        ARouter.getInstance().build("/course/BookScanResultAudioListActivity").withString("san_result_for_web", "{\"unionid\":\"c102\"}").navigation(TestApp.app());
        Activity a = TestApp.next();
        TestApp.waitForText(a.getWindow().getDecorView(), "1.2 分数比较");
    }

    // nothing to list is an error
    @Test
    public void audioListWithoutDataSaysDataError() {
        freshUser();
        TestApp.route("/course/BookScanResultAudioListActivity");
        // Checked without waiting, so the toast must already exist when route returns.
        assertEquals("数据错误！", ShadowToast.getTextOfLatestToast());
    }
}
