/*
 * Takes a new avatar from the profile edit page's camera screen, with the app started and signed
 * in by HsmRig's rule. camera() writes a solid blue JPEG into the cache and puts its path in the
 * camera.frame system property. It then opens the profile edit page, taps the avatar row and "take
 * photo", and launches the camera activity from the intent the page started for result. Results
 * are handed back to the profile page by hand with receiveResult, so each test decides which code
 * and data the profile page sees.
 */
package com.garrora.publish.business.main;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.common.cache.BookUserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** A new avatar from the camera screen of the profile page. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarPhotoJobsTest {
    @Rule
    public final ExternalResource app = HsmRig.startedApp("13900008888");

    /** Profile → avatar row → "take photo": the camera screen the profile page started, and the profile page. */
    private static Activity[] camera() throws Exception {
        // The permissions are granted up front, so opening the camera and reading the stored frame
        // asks for nothing.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        File frame = new File(app().getCacheDir(), "frame.jpg");
        // The frame is a 300 × 300 ARGB bitmap filled with blue and saved as a JPEG at quality 90.
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(frame)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty("camera.frame", frame.getPath());
        Activity edit = route("/user/BookUserInfoEditActivity");
        HsmRig.tap(edit.findViewById(R.id.v_avatar));
        HsmRig.tap(HsmRig.dialogRoot().findViewById(R.id.take_photo_tv));
        // Index 0 is the profile edit page and index 1 is the camera screen built from the intent
        // it started for result.
        return new Activity[]{edit, launch(shadowOf(edit).getNextStartedActivityForResult().intent)};
    }

    // avatar photo
    @Test
    public void cameraPhotoBecomesTheAvatar() throws Exception {
        Activity[] a = camera();
        String old = BookUserManager.getInstance().getCurrentUserInfo().getAvatarUrl();
        HsmRig.tap(a[1].findViewById(R.id.tv_avatar_camera_shot));
        waitFor("photo taken", a[1]::isFinishing);
        // The camera's result intent goes back to the profile page under the same request intent
        // and RESULT_OK, as a finished camera screen would report it.
        shadowOf(a[0]).receiveResult(a[1].getIntent(), Activity.RESULT_OK, shadowOf(a[1]).getResultIntent());
        // String.valueOf turns a null old URL into "null", so the comparison works even when the
        // user had no avatar before.
        waitFor("avatar saved", () -> !String.valueOf(old).equals(BookUserManager.getInstance().getCurrentUserInfo().getAvatarUrl()));
    }

    // "album" on the camera screen opens the album instead
    @Test
    public void albumFromTheCameraOpensTheGallery() throws Exception {
        Activity[] a = camera();
        HsmRig.tap(a[1].findViewById(R.id.tv_avatar_camera_album));
        // Whatever result code the album tap set on the camera screen is handed to the profile
        // page unchanged.
        shadowOf(a[0]).receiveResult(a[1].getIntent(), shadowOf(a[1]).getResultCode(), shadowOf(a[1]).getResultIntent());
        Intent chooser = shadowOf(a[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }
}
