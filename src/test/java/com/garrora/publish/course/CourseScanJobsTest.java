/*
 * Camera hub scan tests, plus the shared helpers camera, started, shoot and tap, which
 * CourseMoreJobsTest also calls. camera shows a QR frame carrying the given text and opens
 * BookCameraActivity on a tab. started pops the next started activity. tap pauses, clicks and then
 * idles.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseScanJobsTest {

    /** The camera hub on the named tab, its frames showing a QR code with the text. */
    static Activity camera(String tab, String qr) {
        TestApp.appStarted();
        qrFrame(qr);
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Unlike CourseMoreJobsTest.camera, no key_composition_show extra is sent.
        ARouter.getInstance().build("/course/BookCameraActivity").withString("key_camera_name", tab).navigation(TestApp.app());
        return TestApp.next();
    }

    /**
     * Takes the first intent in the application's started queue, whatever its class, polling until
     * one is there.
     */
    static Intent started() {
        Intent[] next = new Intent[1];
        TestApp.waitFor("next screen", () -> (next[0] = shadowOf(TestApp.app()).getNextStartedActivity()) != null);
        return next[0];
    }

    static void shoot(Activity a) {
        tap(a.findViewById(R.id.camera_capture_iv));
    }

    /**
     * Sleeps 510 ms of real time before clicking, then idles so the work the click posts runs
     * before the caller checks anything. An interrupt becomes an AssertionError, which fails the
     * test.
     */
    static void tap(android.view.View v) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        TestApp.idle();
    }

    @Test
    public void scannedBookCodeOpensTheScanResult() {
        freshUser();
        camera("扫码学习", "https://s.example.com/GTEB/EB101");
        Intent next = started();
        assertTrue(next.getComponent().getClassName().endsWith("BookScanResultMainActivity"));
        assertEquals("https://s.example.com/GTEB/EB101", next.getStringExtra("san_result"));
    }

    @Test
    public void foreignCodeIsRefusedAndScanningGoesOn() {
        freshUser();
        Activity a = camera("扫码学习", "https://example.org/not-a-book");
        // Waits for any toast, then checks that it is the scan error text and that the camera
        // stays open to keep scanning.
        TestApp.waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.common_scan_error_txt), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void photoExplanationAsksANonMemberToJoin() {
        freshUser();
        // A real name on the server lets the card check pass, so the second tap reaches the
        // membership prompt.
        post("basicapi/v1/user/real-name", "name=张小明&id_card=110101201001011234");
        Activity a = camera("拍照讲题", "page");
        shoot(a);  // first tap asks the server whether a card is bound
        TestApp.waitFor("card bound", () -> com.garrora.publish.common.cache.BookUserManager.getInstance().getCurrentUserInfo().isBindCard());
        shoot(a);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // The dialog is recognised by the membership title string in its window.
        assertNotNull(TestApp.findText(d.getWindow().getDecorView(), a.getString(R.string.study_vip_dialog_title_text)));
    }
}
