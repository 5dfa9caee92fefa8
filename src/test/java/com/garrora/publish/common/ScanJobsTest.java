/*
 * Runs the app's scan screens under Robolectric with native graphics, so real bitmaps can be built
 * and compressed. qrFrame encodes text as a QR image with ZXing, saves it as a PNG temp file and
 * puts its path in the "camera.frame" system property. It must run before the scan screen is
 * routed to, because it only sets that property. The first test expects the decoded text back as
 * the screen's OK result. The second test sets no frame and feeds the capture callback a null
 * bitmap directly.
 */
package com.garrora.publish.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.base.scan.OnTakePhotoResultCallback;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobsTest {

    /** Points the stand-in camera at a PNG of a QR code holding the text. */
    static void qrFrame(String text) throws Exception {
        // Matrix and bitmap are both 300x300, so each pixel (x, y) reads exactly one m.get(x, y);
        // if one size changed without the other, the loop would index outside the matrix or leave
        // pixels unset.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Set modules become opaque black and unset ones opaque white, giving a two-tone image
        // with full alpha.
        for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
        File f = File.createTempFile("qrframe", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 has no effect and the decoded
            // modules match the matrix exactly.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each call makes a new temp file but overwrites the same property, so the last call in
        // the JVM decides which frame is used.
        System.setProperty("camera.frame", f.getPath());
    }

    @Test
    public void scannedQrCodeIsHandedBackToTheCaller() throws Exception {
        TestApp.appStarted();
        qrFrame("https://s.example.com/GTCW/cw-1");
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity a = TestApp.route("/mk/CourseScanActivity");
        // The screen finishing is the sign that it has set its result, so the result code and the
        // "result" extra are read only after this wait.
        TestApp.waitFor("scan result", a::isFinishing);
        ShadowActivity s = shadowOf(a);
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals("https://s.example.com/GTCW/cw-1", s.getResultIntent().getStringExtra("result"));
    }

    @Test
    public void captureWithoutAPhotoShowsTheRetryToast() {
        TestApp.appStarted();
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        ARouter.getInstance().build("/course/BookCameraActivity").withString("key_camera_name", "激活商品").navigation(TestApp.app());
        Activity a = TestApp.next();
        ((OnTakePhotoResultCallback) a).onTakePhotoResult(null);  // as the scan engine reports a capture that gave no bitmap
        // The toast is polled rather than read at once, so it may be shown after the callback
        // returns.
        TestApp.waitFor("retry toast", () -> "扫描失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed capture leaves the camera screen open for another try.
        assertFalse(a.isFinishing());
    }
}
