package com.garrora.publish.business.intelligence;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.business.intelligence.activity.CameraAnswerRecordActivity;
import com.garrora.publish.business.intelligence.activity.IntelVideoExampleActivity;
import com.garrora.publish.business.intelligence.activity.IntelVideoHelpActivity;
import com.garrora.publish.business.intelligence.activity.IntelligenceCameraActivity;
import com.garrora.publish.business.intelligence.activity.IntelligenceCropImageActivity;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.jump.JumpManager;

import com.garrora.publish.common.bean.UserDataBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.tasks.InitHomeDelayTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(AppTestRunner.class)

public class IntelCameraJobsTest {

    /** Fires a jump code the way a screen of the app does (a jump needs a screen up; taps 500 ms apart). */
    static void jump(String url) {
        Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        userPause();
        JumpManager.getInstance().jumpDefault(url);
        idle();
    }

    @Before
    public void setUp() throws Exception {
        Constants.APP_STATUS = 1; // what the launcher leaves behind: its start flag and host set-up task
        new InitHomeDelayTask().run();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File frame = new File(app().getCacheDir(), "frame.jpg");
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(frame)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty("camera.frame", frame.getPath());
    }

    /** The camera as the app opens it: jump code 10013, the rights screen, then the camera route. */
    static IntelligenceCameraActivity openCamera() {
        jump("xueersi://book/10013");
        assertNotNull("rights screen", next());
        Intent[] camera = new Intent[1];
        waitFor("camera started", () -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(IntelligenceCameraActivity.class.getName())) camera[0] = i;
            return camera[0] != null;
        });
        return launch(camera[0]);
    }

    static Intent nextOf(Class<?> cls) {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName(), () -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    static void swipeLeft(Activity a) {
        long t = SystemClock.uptimeMillis();
        a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 400, 0));
        a.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 400, 0));
        idle();
    }

    @Test
    public void rightsJumpOpensCameraWithQuestionAndTextbookTabs() {
        login("13811110001");
        Activity camera = openCamera();
        View root = camera.getWindow().getDecorView();
        assertNotNull(findText(root, "拍题答疑"));
        assertNotNull(findText(root, "教材精讲"));
    }

    // tourist: the guide configuration stands in for the rights check
    @Test
    public void touristGetsCameraFromGuideConfig() {
        touristLogin();
        Activity camera = openCamera();
        assertNotNull(findText(camera.getWindow().getDecorView(), "教材精讲"));
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.fl_intel_record_history).getVisibility());
    }

    // without the camera page key the rights screen just closes
    @Test
    public void rightsScreenWithoutTargetClosesAtOnce() {
        login("13811110007");
        Activity rights = route("/intelligence/CommonTransparentBusinessActivity");
        assertTrue(rights.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Taps closer than 500 ms apart count as one double tap in the app. */
    static void userPause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void touristLogin() {
        JsonObject answer = post("passport/v1/login/tourist", "device_id=intel-" + System.nanoTime());
        BookUserManager.getInstance().updateUserInfo(new Gson().fromJson(answer.get("data"), UserDataBean.class).userInfo, true);
    }

    /** Runs the step with the photo store out of reach: its setting pointed at a closed port. */
    static void storeOutOfReach(Runnable step) {
        String server = System.getProperty("book.server");
        System.setProperty("book.server", "http://127.0.0.1:9/");
        try {
            step.run();
        } finally {
            System.setProperty("book.server", server);
        }
    }

    // the photo store is out of reach: the upload fails and retry is offered
    @Test
    public void textbookPhotoWhoseUploadFailsOffersRetry() {
        login("13811110002");
        Activity camera = openCamera();
        swipeLeft(camera);
        storeOutOfReach(() -> {
            camera.findViewById(R.id.iv_intel_camera_btn).performClick();
            waitFor("upload failed", () -> ShadowDialog.getLatestDialog() != null
                    && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图片上传失败") != null);
        });
    }

    // gate: reading needs rights the stand-in does not grant
    @Test
    public void readingTabWithoutRightsShowsNotActivated() {
        login("13811110003");
        Activity camera = openCamera();
        swipeLeft(camera);
        swipeLeft(camera);
        camera.findViewById(R.id.iv_intel_camera_btn).performClick();
        idle();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该绘本暂未激活"));
    }

    // search needs the photo store, here out of reach
    @Test
    public void questionPhotoGoesToCropAndItsUploadFailureOffersRetry() {
        login("13811110004");
        Activity camera = openCamera();
        camera.findViewById(R.id.iv_intel_camera_btn).performClick();
        IntelligenceCropImageActivity crop = launch(nextOf(IntelligenceCropImageActivity.class));
        waitFor("photo shown", () -> ((com.garrora.publish.business.intelligence.view.crop.CropImageView) crop.findViewById(R.id.civ_inter_center)).getCroppedImage() != null);
        userPause();
        storeOutOfReach(() -> {
            crop.findViewById(R.id.fl_intel_crop_btn).performClick();
            waitFor("upload failed", () -> ShadowDialog.getLatestDialog() != null
                    && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图片上传失败") != null);
        });
    }

    // a capture that fails closes the loading dialog, so the shutter can be pressed again
    @Test
    public void failedCaptureClosesTheLoadingDialog() {
        login("13811110008");
        Activity camera = openCamera();
        System.clearProperty("camera.frame");  // the camera delivers no frame
        camera.findViewById(R.id.iv_intel_camera_btn).performClick();
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof com.garrora.publish.common.dialog.CommonLoadingDialog);
        waitFor("loading closed", () -> !loading.isShowing());
    }

    @Test
    public void historyButtonOpensEmptyRecordList() {
        login("13811110005");
        Activity camera = openCamera();
        camera.findViewById(R.id.fl_intel_record_history).performClick();
        Activity records = launch(nextOf(CameraAnswerRecordActivity.class));
        waitForText(records.getWindow().getDecorView(), "暂无拍照答疑记录");
    }

    @Test
    public void firstCameraVisitPlaysTheHelpVideo() {
        appStarted(); // the launcher's cloud config names the example video
        login("13811110006");
        BookShareDataManager.getInstance().remove(2, "key_intel_camera_video_help_show");
        org.robolectric.shadows.ShadowMediaPlayer.MediaInfo clip = new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(20000, 0);
        clip.scheduleErrorAtOffset(5000, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(System.getProperty("book.server") + "media/photo-graph.mp4");
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(source, clip);
        openCamera();
        Activity example = launch(nextOf(IntelVideoExampleActivity.class));
        // the test phone is on mobile data: the example asks nothing and plays
        android.view.ViewGroup frame = example.findViewById(R.id.fl_player_layout);
        waitFor("example playing", () -> frame.getChildCount() > 0 && ((com.garrora.publish.player.base.BookBasePlayer) frame.getChildAt(0)).isState(3));
        // the clip fails at 5 s: 重试 shows, in a colour other than the white of the frame behind it
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertNotEquals(Color.WHITE, waitForText(frame, "重试").getCurrentTextColor());
        // the source can no longer be opened: each 重试 fails again and offers 重试 again
        org.robolectric.shadows.ShadowMediaPlayer.addException(source, new java.io.IOException("unreachable"));
        for (int i = 0; i < 2; i++) {
            findText(frame, "重试").performClick();
            idle();
            assertNotNull("重试 after failed try " + (i + 1), findText(frame, "重试"));
        }
    }
}
