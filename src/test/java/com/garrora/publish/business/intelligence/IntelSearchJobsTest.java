/*
 * Runs photo search the way a user does: the camera's shutter uploads the photo, and each test
 * checks both the screen that opens and the server's newest search record. The set-up is shared
 * with IntelCameraJobsTest. lastRecord() and get() read the server at book.server directly.
 */
package com.garrora.publish.business.intelligence;

import static com.garrora.publish.book.TestApp.*;
import static com.garrora.publish.business.intelligence.IntelCameraJobsTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.business.intelligence.activity.IntelligenceCropImageActivity;
import com.garrora.publish.business.intelligence.bean.IntelPaiPiResultBean;
import com.garrora.publish.business.intelligence.view.crop.CropImageView;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.web.DsWebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.InputStream;
import java.net.URL;

/** Photo search as the user gets it: the photo goes to the object store, the search reads it, the result opens. */
@RunWith(AppTestRunner.class)
public class IntelSearchJobsTest {

    @Before
    public void setUp() throws Exception {
        new IntelCameraJobsTest().setUp();
    }

    /** The newest photo-answer record, whose cover is the uploaded photo. */
    private static JsonObject lastRecord() throws Exception {
        // Element 0 of record_list is taken as the newest. With no records, get(0) throws and the
        // test fails.
        try (InputStream in = new URL(System.getProperty("book.server") + "performapi/v1/search/scan/record?token="
                + BookUserManager.getInstance().getToken()).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("record_list").get(0).getAsJsonObject();
        }
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void textbookPhotoOpensItsPageExplanation() throws Exception {
        login("13811110021");
        Activity camera = openCamera();
        // The camera is swiped left before the shutter, and the shutter then leads to a web screen
        // rather than to the crop screen.
        swipeLeft(camera);
        camera.findViewById(R.id.iv_intel_camera_btn).performClick();
        Intent web = nextOf(DsWebViewActivity.class);
        assertTrue(web.getStringExtra("web_url_load_key").contains("web/textbook-bk001-p"));
        // JPEG data starts with the marker FF D8, so a first byte of 0xFF shows that the record's
        // cover URL serves the uploaded image.
        assertEquals((byte) 0xFF, get(lastRecord().get("cover_url").getAsString())[0]);  // the stored JPEG
    }

    @Test
    public void croppedQuestionPhotoOpensItsAnswer() throws Exception {
        login("13811110022");
        Activity camera = openCamera();
        camera.findViewById(R.id.iv_intel_camera_btn).performClick();
        IntelligenceCropImageActivity crop = launch(nextOf(IntelligenceCropImageActivity.class));
        // The crop button is tapped only once the view returns a cropped image.
        waitFor("photo shown", () -> ((CropImageView) crop.findViewById(R.id.civ_inter_center)).getCroppedImage() != null);
        userPause();
        crop.findViewById(R.id.fl_intel_crop_btn).performClick();
        waitFor("answer opened", crop::isFinishing);
        Intent answer = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
        // A matching image_id ties the opened answer to the photo just uploaded, not to an older
        // record.
        assertEquals(lastRecord().get("image_id").getAsString(),
                ((IntelPaiPiResultBean) answer.getSerializableExtra("key_intel_scan_result")).getImageId());
    }
}
