package com.garrora.publish.zxing;

import androidx.camera.core.Camera;

import com.google.zxing.Result;
import com.garrora.publish.base.scan.OnTakePhotoResultCallback;
import com.garrora.publish.zxing.analyze.Analyzer;

/**
 * A camera that scans codes: configure with the chained setters, then startCamera; release ends it.
 */
public abstract class CameraScan {

    public interface OnScanResultCallback {
        /**
         * A decoded code; return true when the result was handled.
         */
        boolean onScanResultCallback(Result result);
    }

    public abstract void startCamera();

    public abstract void release();

    public abstract CameraScan setAnalyzeImage(boolean analyze);

    public abstract CameraScan setAnalyzer(Analyzer analyzer);

    public abstract CameraScan setPlayBeep(boolean playBeep);

    public abstract CameraScan setVibrate(boolean vibrate);

    public abstract CameraScan setNeedAutoZoom(boolean needAutoZoom);

    public abstract CameraScan setNeedTouchZoom(boolean needTouchZoom);

    public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);

    public abstract CameraScan setOnTakePhotoResultCallback(OnTakePhotoResultCallback callback);

    public abstract void takePhoto();

    public abstract void setScaning(boolean scaning);

    public abstract Camera getCamera();
}
