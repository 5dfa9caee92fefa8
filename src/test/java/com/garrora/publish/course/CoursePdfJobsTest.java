/*
 * Walks the PDF materials tree and checks what opening a file does. levelThree taps "同步练习" and
 * then "第一单元" on successive screens to reach the third level. From there one test opens a PDF in
 * PdfScanActivity. The other goes through the download screen and its confirm dialog to a browser
 * view intent for the file's URL.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.course.scanpdf.PdfScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class CoursePdfJobsTest {

    /**
     * Each tap starts a new screen, and TestApp.next(previous) yields it, so the two taps must
     * happen in this order.
     */
    private Activity levelThree() {
        Activity first = TestApp.route("/course/PdfBrowseAndDownLoadFirstActivity");
        tap(first.getWindow().getDecorView(), "同步练习");
        Activity second = TestApp.next(first);
        tap(second.getWindow().getDecorView(), "第一单元");
        return TestApp.next(second);
    }

    @Test
    public void materialsOpenDownToThePdf() {
        freshUser("bk001");
        Activity three = levelThree();
        tap(three.getWindow().getDecorView(), "分数练习.pdf");
        // Reads the third screen's own started queue once, without polling, so the start must
        // already have happened when the tap returns.
        Intent pdf = shadowOf(three).getNextStartedActivity();
        assertEquals(PdfScanActivity.class.getName(), pdf.getComponent().getClassName());
    }

    @Test
    public void downloadOpensThePdfUrlInBrowser() {
        freshUser("bk001");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(TestApp.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://")), browser);
        Activity three = levelThree();
        // The top download icon on the third level opens a fourth, download-list screen.
        three.findViewById(R.id.image_download_top).performClick();
        Activity four = TestApp.next(three);
        tap(four.getWindow().getDecorView(), "分数练习.pdf");
        TestApp.waitFor("download dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The right button of the common dialog confirms the download.
        ShadowDialog.getLatestDialog().findViewById(com.garrora.publish.common.R.id.tv_common_dialog_right_btn).performClick();
        Intent view = shadowOf(four).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent must point at the file's media URL on the server.
        assertTrue(view.getDataString().endsWith("/media/eb101.pdf"));
    }
}
