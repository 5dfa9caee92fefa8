/*
 * Requests the CameraX provider once per ViewModel and exposes it as LiveData, which is set on the
 * main thread when the future completes. Later calls return the same LiveData, whatever
 * Application they pass. If the future fails, the error is logged and the LiveData never receives
 * a value.
 */
package com.garrora.publish.mlkit;

import android.app.Application;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.ListenableFuture;
import com.garrora.publish.base.scan.Log;

/**
 * Hands out the process camera provider once CameraX has it ready.
 */
public class ScannerViewModel extends ViewModel {

    private MutableLiveData<ProcessCameraProvider> cameraProviderLiveData;

    public LiveData<ProcessCameraProvider> getProcessCameraProvider(Application application) {
        if (cameraProviderLiveData == null) {
            cameraProviderLiveData = new MutableLiveData<>();
            ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(application);
            future.addListener(() -> {
                try {
                    // setValue is allowed here because the listener runs on the main executor.
                    cameraProviderLiveData.setValue(future.get());
                } catch (Exception e) {
                    Log.getInstance().log("ScannerViewModel get camera provider failed: " + e);
                }
            }, ContextCompat.getMainExecutor(application));
        }
        return cameraProviderLiveData;
    }
}
