package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.utils.AESUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** 激活商品: a photo of the goods' card goes to the object store and comes back as its activation code. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseActivateJobsTest {

    @Test
    public void photoOfTheCardBringsItsActivationCode() throws Exception {
        freshUser();
        TestApp.appStarted();
        BookCloudControlManager.getInstance.requestAppConfig();  // after consent the app keeps the code key (BookCommonInitialization)
        TestApp.waitFor("code key", () -> !AESUtils.getASEDomain().isEmpty());
        qrFrame("ACT-0001");  // the card in front of the camera
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/course/BookCameraActivity").withString("key_camera_name", "激活商品").navigation(TestApp.app());
        Activity a = TestApp.next();
        Thread.sleep(510);  // the app drops taps closer than 500 ms
        a.findViewById(R.id.camera_capture_iv).performClick();
        TestApp.waitFor("code decoded, on to its entry screen", a::isFinishing);
        assertNull(ShadowToast.getTextOfLatestToast());  // no "扫描失败，请重试"
        assertEquals("ACT-0001", CourseMoreJobsTest.startedTo("BookRewakeActivity").getStringExtra("wake_request_code"));  // the code the card shows
    }
}
