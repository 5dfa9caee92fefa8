/*
 * Defines what a scanner backend must do: build the camera view, follow the host's lifecycle,
 * report decoded text and photos through callbacks, and switch frame analysis and the torch.
 */
package com.garrora.publish.base.scan.task;

import android.os.Bundle;
import android.view.View;

import com.garrora.publish.base.scan.CameraXViewFlashlightListener;
import com.garrora.publish.base.scan.OnScanResultCallBack;
import com.garrora.publish.base.scan.OnTakePhotoResultCallback;

public interface  IScanTask {
    /**
     * Both implementations create the objects the other calls rely on here, so this must be called
     * first.
     */
    View createScanView();

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void setOnScanResultCallBack(OnScanResultCallBack onScanResultCallBack);

    void resumeContinuouslyScan();

    void pauseContinuouslyScan();

    void takePhoto();

    void setOnTakePhotoResultCallback(OnTakePhotoResultCallback onTakePhotoResultCallback);

    void openFlashlight(Boolean isOpen, CameraXViewFlashlightListener listener);

    void setScaning(boolean scanning);
}
