/*
 * Adapts a DefaultCameraScan, which decodes frames with ZXing, to the scanner contract.
 * createScanView creates that object, so it must be called before the rest. Until then, checkValid
 * makes onCreate, onDestroy, the callback setter and the pause and resume calls return without
 * effect. onCreate configures decoding and starts the camera, and onDestroy releases it.
 */
package com.garrora.publish.base.scan.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.Result;
import com.garrora.publish.base.scan.CameraXViewFlashlightListener;
import com.garrora.publish.base.scan.OnScanResultCallBack;
import com.garrora.publish.base.scan.OnTakePhotoResultCallback;
import com.garrora.publish.base.scan.ScanConfig;
import com.garrora.publish.scancode.R;
import com.garrora.publish.zxing.CameraScan;
import com.garrora.publish.zxing.DecodeConfig;
import com.garrora.publish.zxing.DecodeFormatManager;
import com.garrora.publish.zxing.DefaultCameraScan;
import com.garrora.publish.zxing.analyze.MultiFormatAnalyzer;

import java.lang.ref.WeakReference;

public class ZxingScanTask implements IScanTask {

    private DefaultCameraScan mCameraScan;
    private WeakReference<FragmentActivity> mContextRef;
    private ScanConfig mScanConfig;

    public ZxingScanTask(FragmentActivity context, ScanConfig scanConfig) {
        mContextRef = new WeakReference<>(context);
        mScanConfig = scanConfig;
    }

    @Override
    public View createScanView() {
        View view = LayoutInflater.from(mContextRef.get()).inflate(R.layout.zxing_scan_content, null);
        PreviewView previewView = view.findViewById(R.id.previewView);
        // Built from the activity behind the weak reference, which must still be alive at this
        // point.
        mCameraScan = new DefaultCameraScan(mContextRef.get(), previewView);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!checkValid()) return;

        DecodeConfig config = new DecodeConfig();
        config.setHints(DecodeFormatManager.TWO_DIMENSIONAL_HINTS) //只识别二维码格式
                .setAreaRectRatio(0.8f); //设置识别区域比例

        //设置相机配置
        mCameraScan.setPlayBeep(mScanConfig.isPlayBeep())//是否播放扫描声音
                .setVibrate(mScanConfig.isVibrate())  //是否震动
                .setNeedAutoZoom(false) //关闭二维码太小时的自动缩放
                .setNeedTouchZoom(false)//关闭多指触摸捏合缩放
                .setAnalyzer(new MultiFormatAnalyzer(config))//回调分析器
                .setAnalyzeImage(mScanConfig.isContinuouslyScan()); //是否开启分析图像
        mCameraScan.startCamera();
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (!checkValid()) return;
        mCameraScan.release();
    }


    @Override
    public void setOnScanResultCallBack(OnScanResultCallBack onScanResultCallBack) {
        if (!checkValid()) return;
        // Decoded ZXing text is passed on unchanged; null results are skipped, and true is
        // returned for every call.
        mCameraScan.setOnScanResultCallback(new CameraScan.OnScanResultCallback() {
            @Override
            public boolean onScanResultCallback(Result result) {
                if (onScanResultCallBack != null && result != null) {
                    onScanResultCallBack.onScanResult(result.getText());
                }
                return true;
            }
        });
    }

    @Override
    public void resumeContinuouslyScan() {
        if (!checkValid()) return;
        // Re-enables frame analysis, for example after the caller has handled a result;
        // pauseContinuouslyScan turns it off again.
        mCameraScan.setAnalyzeImage(true);
    }

    @Override
    public void pauseContinuouslyScan() {
        if (!checkValid()) return;
        mCameraScan.setAnalyzeImage(false);
    }

    @Override
    public void takePhoto() {
        mCameraScan.takePhoto();
    }

    @Override
    public void setOnTakePhotoResultCallback(OnTakePhotoResultCallback onTakePhotoResultCallback) {
        mCameraScan.setOnTakePhotoResultCallback(onTakePhotoResultCallback);
    }

    @Override
    public void openFlashlight(Boolean isOpen, CameraXViewFlashlightListener listener) {
        // The camera belongs to mCameraScan and is null until it has been bound; in that case the
        // call does nothing. Otherwise the listener reports the requested state on the main thread
        // once the torch request has succeeded.
        Camera camera = mCameraScan.getCamera();
        if (camera != null) {
            ListenableFuture<Void> voidListenableFuture =
                    camera.getCameraControl().enableTorch(isOpen);
            voidListenableFuture.addListener(new Runnable() {
                @Override
                public void run() {
                    try {
                        voidListenableFuture.get();
                    } catch (Exception e) {
                        return;
                    }
                    if (listener != null) {
                        listener.onIsOpen(isOpen);
                    }
                }
            }, ContextCompat.getMainExecutor(mContextRef.get()));
        }
    }

    @Override
    public void setScaning(boolean isScaning) {
        mCameraScan.setScaning(isScaning);
    }

    /**
     * A non-null mCameraScan is the only readiness check; release in onDestroy does not reset it.
     */
    private boolean checkValid() {
        return mCameraScan != null;
    }
}
