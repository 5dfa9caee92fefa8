/*
 * Drives the courseware debug screen through its route: config text goes into the field, the enter
 * button is clicked, and the next intent started from the application shadow shows which classroom
 * opened and with what extra. Tests cover a pasted config, the checkbox that changes the target
 * class, refused empty and file-URL input with their toasts, and a scanned QR code. The scan test
 * draws a QR code into a bitmap and saves it as a temporary PNG. It names that file in the
 * camera.frame system property, hands the scan activity's result back to the debug screen by hand,
 * and checks that the field is filled and still holds the value on a newly routed screen.
 */
package com.garrora.publish.monkeybook;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garrora.publish.book.AppTestRunner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The courseware debug screen (its route "/mk/CoursetTestActivity"): a pasted or scanned config opens a classroom. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseDebugJobsTest {
    /**
     * The first test expects this exact JSON string, unchanged, as the key_json_config extra of
     * the classroom intent.
     */
    private static final String CONFIG = "{\"url\":\"https://s.example.com/web/cw101\",\"title\":\"动物单词\"}";

    @Before
    public void start() {
        // Only the app start is run here, with no sign-in.
        appStarted();
    }

    /**
     * Returns the same activity so a test can go on using it. Nothing here waits, so callers read
     * the toast or started intent that the click produced right away.
     */
    private static Activity enter(Activity debug, String config) {
        ((EditText) debug.findViewById(R.id.et_config)).setText(config);
        debug.findViewById(R.id.bt_enter_class_room).performClick();
        return debug;
    }

    @Test
    public void pastedConfigOpensTheClassroom() {
        enter(route("/mk/CoursetTestActivity"), CONFIG);
        // getNextStartedActivity removes the intent it returns from the queue, so each started
        // intent can be read only once.
        Intent classroom = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.garrora.publish.monkeybook.main.activity.ClassroomActivity", classroom.getComponent().getClassName());
        assertEquals(CONFIG, classroom.getStringExtra("key_json_config"));
    }

    // Disney courseware goes to the Disney classroom
    @Test
    public void disneyConfigOpensTheDisneyClassroom() {
        Activity debug = route("/mk/CoursetTestActivity");
        ((CheckBox) debug.findViewById(R.id.cb_jump_disney)).setChecked(true);
        // The checkbox is set before the click, so the enter handler sees it checked.
        enter(debug, CONFIG);
        assertEquals("com.garrora.publish.monkeybook.disney.activity.DisneyClassRoomActivity",
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    // no config, or a local file: refused
    @Test
    public void emptyOrLocalConfigIsRefused() {
        Activity debug = route("/mk/CoursetTestActivity");
        // Both inputs go to the same screen. getTextOfLatestToast reads only the newest toast, so
        // each check follows its own click.
        enter(debug, "");
        assertEquals("请输入课件配置", ShadowToast.getTextOfLatestToast());
        enter(debug, "file:///sdcard/cw.json");
        assertEquals("请输入正确课件配置", ShadowToast.getTextOfLatestToast());
        // Neither refused input started an activity, so the queue of started intents is empty.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void scannedConfigFillsTheFieldAndIsKept() throws Exception {
        String config = "https://s.example.com/web/cw201";
        // Encodes the URL into a 300 by 300 QR bit matrix. The loop below turns each set bit into
        // an opaque black pixel and each clear bit into a white one.
        BitMatrix m = new QRCodeWriter().encode(config, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
        File f = File.createTempFile("qrframe", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value 100 has no effect on the saved frame.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.frame", f.getPath()); // what the stand-in camera sees
        // CAMERA is granted before the screen is routed, so the scan click runs with the
        // permission already held.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Activity debug = route("/mk/CoursetTestActivity");
        debug.findViewById(R.id.bt_scan).performClick();
        // The scanner is started for a result. Its intent is kept so the result can be handed back
        // by hand, because Robolectric does not pass results between activities by itself.
        ShadowActivity.IntentForResult asked = shadowOf(debug).getNextStartedActivityForResult();
        Activity scan = launch(asked.intent);
        // Waits until the scan activity calls finish; by then its result code and result intent
        // are set.
        waitFor("scan result", scan::isFinishing);
        shadowOf(debug).receiveResult(asked.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals(config, ((EditText) debug.findViewById(R.id.et_config)).getText().toString());
        // A freshly routed debug screen shows the scanned URL again, so the value outlives the
        // first activity.
        assertEquals(config, ((EditText) route("/mk/CoursetTestActivity").findViewById(R.id.et_config)).getText().toString());
    }
}
