/*
 * Opens the camera screen through ARouter with a tab name passed as key_camera_name and checks
 * that the album button starts an ACTION_PICK intent. camera grants camera and storage permissions
 * before routing, so they are already held when the screen opens.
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

@RunWith(AppTestRunner.class)
public class CourseCameraJobsTest {

    static Activity camera(String tab) {
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/course/BookCameraActivity").withString("key_camera_name", tab).navigation(TestApp.app());
        return TestApp.next();
    }

    @Test
    public void albumButtonOpensThePicker() {
        freshUser();
        Activity a = camera("激活商品");
        a.findViewById(R.id.pic_cl).performClick();
        // Idling runs the click's posted work, so the picker start is recorded on the activity's
        // shadow before it is read.
        TestApp.idle();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
    }
}
