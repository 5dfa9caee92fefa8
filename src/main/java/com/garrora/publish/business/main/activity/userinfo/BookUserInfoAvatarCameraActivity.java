/*
 * Hosts a CameraX preview for taking a new avatar and reports the outcome to the caller through
 * the activity result. The shot button asks the shared CameraXView instance to capture. On
 * success, onTakePictureSaved returns RESULT_OK with the saved Uri as data. The album button
 * returns RESULT_CANCELED with an empty Intent, and the cancel button finishes with no result set.
 * Capture errors are logged and toasted, and the screen stays open for another try. The camera
 * singleton is started in onViewCreate and released in onDestroy.
 */
package com.garrora.publish.business.main.activity.userinfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.net.Uri;

import androidx.camera.core.ImageCaptureException;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.camera.CameraXView;
import com.garrora.publish.common.camera.CameraXViewListener;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;

/**
 * 拍照换头像：拍下的照片 Uri 作为结果返回；点相册以带数据的取消返回，资料页随即打开相册
 */
@Route(path = "/user/BookUserInfoAvatarCameraActivity")
public class BookUserInfoAvatarCameraActivity extends BaseActivity implements CameraXViewListener {

    @Override
    protected int getLayout() {
        return R.layout.main_activity_avatar_camera;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        CameraXView.getInstance().startUpCamera(this, findViewById(R.id.pv_avatar_camera));
        findViewById(R.id.tv_avatar_camera_shot).setOnClickListener(v -> CameraXView.getInstance().takePhoto(false, this));
        findViewById(R.id.tv_avatar_camera_album).setOnClickListener(v -> {
            // The empty but non-null Intent is what sets this apart from the plain cancel button,
            // which leaves the result data null.
            setResult(RESULT_CANCELED, new Intent());
            finish();
        });
        findViewById(R.id.tv_avatar_camera_cancel).setOnClickListener(v -> finish());
    }

    @Override
    public void onTakePictureSaved(Uri savedUri) {
        setResult(RESULT_OK, new Intent().setData(savedUri));
        finish();
    }

    @Override
    public void onTakePictureError(ImageCaptureException exception) {
        BookLogger.e(TAG, "take avatar photo fail: " + exception);
        ToastUtils.show(getString(R.string.main_load_failure));
    }

    @Override
    protected void onDestroy() {
        CameraXView.getInstance().onDestroy();
        super.onDestroy();
    }
}
