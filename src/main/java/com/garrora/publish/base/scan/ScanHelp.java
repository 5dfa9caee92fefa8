/*
 * Front for a barcode scanner: the constructor picks one IScanTask engine, and every scan,
 * flashlight, photo and lifecycle call is forwarded to it unchanged. The optional logger from
 * ScanConfig is installed in the Log singleton on construction and cleared in onDestroy, so it
 * lasts as long as the helper. The lifecycle methods only pass calls through, so the engine sees
 * exactly the calls the host forwards.
 */
package com.garrora.publish.base.scan;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.base.scan.task.IScanTask;
import com.garrora.publish.base.scan.task.MlkitScanTask;
import com.garrora.publish.base.scan.task.ZxingScanTask;

/**
 * 扫码帮助类
 */
public class ScanHelp implements IScanTask {
    /**
     * 抽象工厂具体实现类的应用
     */
    private IScanTask mScanTask;


    private OnScanResultCallBack mOnScanResultCallBack;
    private OnTakePhotoResultCallback mOnTakePhotoResultCallback;

    /**
     * type 2 selects Zxing; any other value, including 0 or a negative number, selects Mlkit, the
     * only engine given the Application. A null scanConfig passes the logger check here and goes
     * to the engine as it is.
     */
    public ScanHelp(FragmentActivity context, Application instance, int type, ScanConfig scanConfig) {

        // 2: Zxing引擎，其余使用Mlkit
        if (type == 2) {
            mScanTask = new ZxingScanTask(context, scanConfig);
        } else {
            mScanTask = new MlkitScanTask(context, instance, scanConfig);
        }
        if (scanConfig != null && scanConfig.getLogger() != null) {
            Log.getInstance().setLog(scanConfig.getLogger());
        }
    }

    @Override
    public void setOnScanResultCallBack(OnScanResultCallBack onScanResultCallBack) {
        mOnScanResultCallBack = onScanResultCallBack;
        // Kept here as well as forwarded; only this callback field is cleared in onDestroy.
        mScanTask.setOnScanResultCallBack(onScanResultCallBack);
    }

    @Override
    public void setOnTakePhotoResultCallback(OnTakePhotoResultCallback onTakePhotoResultCallback) {
        mOnTakePhotoResultCallback = onTakePhotoResultCallback;
        mScanTask.setOnTakePhotoResultCallback(onTakePhotoResultCallback);
    }

    /**
     * Open the flash light
     *
     * @param open     是否打开
     * @param listener 添加监听
     */
    @Override
    public void openFlashlight(Boolean open, CameraXViewFlashlightListener listener) {
        // open is a boxed Boolean, and a null is handed to the engine unchanged.
        mScanTask.openFlashlight(open, listener);
    }

    @Override
    public void setScaning(boolean state) {
        // Reset is running state
        mScanTask.setScaning(state);
    }


    @Override
    public void resumeContinuouslyScan() {
        // resume scan for continuously
        mScanTask.resumeContinuouslyScan();
    }

    /**
     * pause scan
     */
    @Override
    public void pauseContinuouslyScan() {
        mScanTask.pauseContinuouslyScan();
    }

    /**
     * Take photo
     */
    @Override
    public void takePhoto() {
        mScanTask.takePhoto();
    }


    //-----------------------[通用生命周期回调]-----------------------------------

    /**
     * Create scan View
     *
     * @return
     */
    @Override
    public View createScanView() {
        // Returns whatever view the chosen engine builds.
        return mScanTask.createScanView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        mScanTask.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        mScanTask.onResume();
    }

    @Override
    public void onPause() {
        mScanTask.onPause();
    }

    @Override
    public void onStart() {
        mScanTask.onStart();
    }


    @Override
    public void onStop() {
        mScanTask.onStop();
    }


    @Override
    public void onDestroy() {
        // The engine is destroyed before the logger is cleared, so its teardown can still log
        // through Log.
        mScanTask.onDestroy();
        this.mOnScanResultCallBack = null;
        // 主动释放logger
        Log.getInstance().clear();
    }
}
