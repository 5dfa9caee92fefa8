/*
 * Scans barcodes from CameraX frames through a ScannerImageProcessor and reports the decoded text
 * to the caller. createScanView inflates the preview and overlay. Once the camera provider
 * arrives, it binds a preview and an analysis use case together. Each analysis frame goes to the
 * processor, whose ProcessListener is built in setOnScanResultCallBack; that listener draws a
 * frozen preview snapshot and delivers the first barcode after a short delay. The isScaning,
 * takePhoto and cancelShow flags are shared by the analyzer, the listener and the public methods;
 * the analyzer runs on the main executor. createScanView must run before onCreate.
 */
package com.garrora.publish.base.scan.task;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ViewPort;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.garrora.publish.base.scan.CameraXViewFlashlightListener;
import com.garrora.publish.base.scan.Log;
import com.garrora.publish.base.scan.OnScanResultCallBack;
import com.garrora.publish.base.scan.OnTakePhotoResultCallback;
import com.garrora.publish.base.scan.ScanConfig;
import com.garrora.publish.mlkit.BitmapUtils;
import com.garrora.publish.mlkit.ScannerViewModel;
import com.garrora.publish.mlkit.graphic.GraphicOverlay;
import com.garrora.publish.mlkit.graphic.PreviewGraphic;
import com.garrora.publish.mlkit.processor.ScannerImageProcessor;
import com.garrora.publish.scancode.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class MlkitScanTask implements IScanTask, OnScanResultCallBack, SensorEventListener {

    private static final String TAG = "MlkitScanTask";
    /**
     * Held weakly so the task does not keep the activity alive; get() yields null once the
     * activity has been collected.
     */
    private WeakReference<FragmentActivity> mContextRef;
    private Application mApplication;
    private ScanConfig mScanConfig;

    private PreviewView cameraPreview;
    private GraphicOverlay graphicOverlay;

    private boolean cameraPreviewEnabled = true;
    private boolean autoZoom = false;

    private ZoomSuggestionOptions.ZoomCallback zoomCallback;
    private CameraSelector cameraSelector;
    private ProcessCameraProvider cameraProvider;
    private Preview previewUseCase;
    private ImageAnalysis analysisUseCase;
    private ScannerImageProcessor cameraImageProcessor;
    /**
     * Set when several codes were found in scan-type mode; a tap on one overlay graphic then
     * delivers that code once and clears the flag.
     */
    private boolean cancelShow = false;
    private OnScanResultCallBack mOnScanResultCallBack;
    private CountDownTimer countDownTimer;
    private ScannerImageProcessor.ProcessListener processListener;
    private boolean isScanType = false;
    /**
     * One-shot request: the next analysis frame becomes a bitmap for the photo callback, and then
     * the flag clears.
     */
    private boolean takePhoto = false;
    private OnTakePhotoResultCallback onTakePhotoResultCallback;
    /**
     * Gates analysis frame by frame. It is cleared after every analysis success and set again only
     * through setScaning, so frames are closed unanalysed in between.
     */
    private boolean isScaning = true;
    private SensorManager sensorManager;
    private Camera camera;
    /**
     * Static, so it applies to every instance; when false, no preview snapshot is layered onto the
     * overlay after a hit.
     */
    public static boolean enableCombination = true;

    /**
     * Target resolution for both use cases. It is used only when both this and heightSolution are
     * non-zero; otherwise a 16:9 aspect ratio is requested.
     */
    private int widthSolution;
    private int heightSolution;

    public MlkitScanTask(FragmentActivity context, Application application, ScanConfig scanConfig) {
        mContextRef = new WeakReference<>(context);
        mApplication = application;
        mScanConfig = scanConfig;
    }

    @Override
    public View createScanView() {
        // Inflated with a null parent, so the caller attaches the returned view itself.
        View view = LayoutInflater.from(mContextRef.get()).inflate(R.layout.mlkit_scan_content, null);
        cameraPreview = view.findViewById(R.id.preview_view);
        graphicOverlay = view.findViewById(R.id.graphic_overlay);
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        // The provider arrives asynchronously through LiveData observed on the activity's
        // lifecycle, so binding waits until it is delivered.
        ScannerViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(ScannerViewModel.class);
        viewModel.getProcessCameraProvider(mApplication).observe(mContextRef.get(), provider -> {
            cameraProvider = provider;
            // Binding needs cameraPreview and graphicOverlay, which is why both are assigned
            // before observing starts.
            bindAllCameraUseCases();
            graphicOverlay.startScanner();
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // graphicOverlay is assigned in createScanView, so without that call this line throws a
        // NullPointerException.
        graphicOverlay.setListener(new GraphicOverlay.GraphicClickListener() {
            @Override
            public void onGraphicClick(Barcode barcode) {
                String rawValue = barcode.getRawValue();

                if (!TextUtils.isEmpty(rawValue)) {
                    // Only a pending multi-code choice is answered. The flag clears even when no
                    // callback is set, so at most one tap is reported per choice.
                    if (cancelShow) {
                        if (mOnScanResultCallBack != null) {
                            mOnScanResultCallBack.onScanResult(rawValue);
                            Log.getInstance().log(TAG + " onGraphicClick rawValue ==== " + rawValue);
                        }
                        cancelShow = false;
                    }

                }
            }
        });
        initSensor();
    }

    public void initSensor() {
        sensorManager = (SensorManager) mApplication.getSystemService(
                Context.SENSOR_SERVICE);
        // Readings go to onSensorChanged; the registration is removed in onDestroy.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void bindAllCameraUseCases() {
        // Starts from a clean overlay and no bound use cases, so repeated calls, as from reScan,
        // never stack old use cases on the camera.
        graphicOverlay.clearAll();
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
            bindPreviewUseCase();
            bindAnalysisUseCase();
            // The PreviewView's viewport crops analysis frames to the field the user sees. It is
            // null while the view has no size; the group is then bound without one and the view is
            // invalidated.
            ViewPort vp = cameraPreview.getViewPort();
            UseCaseGroup.Builder useCaseGroupBuilder = new UseCaseGroup.Builder();
            if (vp != null)
                useCaseGroupBuilder.setViewPort(vp);
            else
                cameraPreview.invalidate();

            if (previewUseCase != null) {
                useCaseGroupBuilder.addUseCase(previewUseCase);
            }
            if (analysisUseCase != null) {
                useCaseGroupBuilder.addUseCase(analysisUseCase);
            }
            try {
                if (mContextRef.get() != null) {
                    // Binding ties the camera to the activity's lifecycle, and the returned Camera
                    // is kept for torch and zoom control. bindToLifecycle throws
                    // IllegalArgumentException when no camera matches the selector; the exception
                    // is printed and camera keeps its previous value.
                    camera = cameraProvider.bindToLifecycle(mContextRef.get(), cameraSelector,
                            useCaseGroupBuilder.build());
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void bindPreviewUseCase() {
        if (cameraProvider == null) {
            return;
        }

        if (!cameraPreviewEnabled) {
            return;
        }

        // Unbinding the old preview avoids binding two at once when this runs outside
        // bindAllCameraUseCases.
        if (previewUseCase != null) {
            cameraProvider.unbind(previewUseCase);
        }

        Preview.Builder builder = new Preview.Builder();

        // Example: 1080 and 1920 request a 1080x1920 target; if either is 0, the 16:9 ratio is
        // requested instead.
        if (widthSolution != 0 && heightSolution != 0) {
            builder.setTargetResolution(new Size(widthSolution, heightSolution));
        } else {
            builder.setTargetAspectRatio(AspectRatio.RATIO_16_9);
        }

        previewUseCase = builder.build();
        previewUseCase.setSurfaceProvider(cameraPreview.getSurfaceProvider());
    }

    private void bindAnalysisUseCase() {
        if (cameraProvider == null) {
            return;
        }

        if (analysisUseCase != null) {
            cameraProvider.unbind(analysisUseCase);
        }

        // The old processor is stopped before its replacement is built, so only one processes
        // frames.
        if (cameraImageProcessor != null) {
            cameraImageProcessor.stop();
        }

        try {
            zoomCallback = null;
            if (autoZoom) {
                // The lambda reads the camera field when a zoom is suggested, not now, so it uses
                // the Camera returned by the bind that follows.
                zoomCallback = (zoomRatio) -> {
                    camera.getCameraControl().setZoomRatio(zoomRatio);
                    return true;
                };
            }

            // processListener is read here, so a listener set after this bind takes effect only on
            // the next rebind.
            cameraImageProcessor =
                    new ScannerImageProcessor(cameraPreviewEnabled, widthSolution, heightSolution, processListener, zoomCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();

        if (widthSolution != 0 && heightSolution != 0) {
            builder.setTargetResolution(new Size(widthSolution, heightSolution));
        } else {
            builder.setTargetAspectRatio(AspectRatio.RATIO_16_9);
        }

        // Frames that arrive while one is still open are dropped, and only the newest is kept.
        builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);

        analysisUseCase = builder.build();
        if (mContextRef.get() != null) {
            // Runs on the main executor, so overlay updates and callbacks made from here happen on
            // the UI thread.
            analysisUseCase.setAnalyzer(ContextCompat.getMainExecutor(mContextRef.get()), proxy -> {
                try {
                    int rotation = 0;
                    // Photo capture takes this frame's bitmap once and then clears the request; it
                    // also works while scanning is paused.
                    if (takePhoto && onTakePhotoResultCallback != null) {
                        onTakePhotoResultCallback.onTakePhotoResult(BitmapUtils.getBitmap(proxy));
                        takePhoto = false;
                    }
                    if (isScaning) {
                        rotation = proxy.getImageInfo().getRotationDegrees();

                        // Overlay size is given upright: a 640x480 frame at 90 or 270 degrees is
                        // reported as 480x640, and at 0 or 180 as 640x480.
                        if (rotation == 0 || rotation == 180) {
                            graphicOverlay.setImageSourceInfo(proxy.getWidth(), proxy.getHeight(), false);
                        } else {
                            graphicOverlay.setImageSourceInfo(proxy.getHeight(), proxy.getWidth(), false);
                        }

                        cameraImageProcessor.processImageProxy(proxy, graphicOverlay);
                    } else {
                        // Each ImageProxy must be closed, or CameraX delivers no further frames to
                        // this analyzer.
                        proxy.close();
                    }
                } catch (Exception e) {
                    Log.getInstance().log(TAG + " Failed to process image. Error: " + e.getLocalizedMessage());
                    proxy.close();
                }
            });
        }

    }

    protected void unbindCamera() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }

    /**
     * Cancels any delayed delivery first, so a stale result is not reported after the rescan.
     */
    private void reScan() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        graphicOverlay.reset();
        bindAllCameraUseCases();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Rebinds only when a provider exists and the processor is missing or reports closed; the
        // first bind comes from the provider observer in createScanView.
        if (cameraProvider != null && (cameraImageProcessor == null || cameraImageProcessor.isClosed())) {
            Log.getInstance().log(TAG + " onResume: Rebind" + System.currentTimeMillis());

            reScan();
        }
    }

    @Override
    public void onPause() {
        // Stopping the processor and unbinding every use case releases the camera while the host
        // is paused.
        if (cameraImageProcessor != null) {
            cameraImageProcessor.stop();
        }
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (zoomCallback != null) {
            zoomCallback = null;
        }
        // Removes the light-sensor registration made in initSensor.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // With the processor nulled, a later onResume that has a provider would rebuild it.
        if (cameraImageProcessor != null) {
            cameraImageProcessor.stop();
            cameraImageProcessor = null;
        }
    }


    @Override
    public void setOnScanResultCallBack(OnScanResultCallBack onScanResultCallBack) {
        this.mOnScanResultCallBack = onScanResultCallBack;
        // The listener built here is passed to the processor on the next analysis bind. It
        // captures onScanResultCallBack directly rather than reading the field.
        processListener = new ScannerImageProcessor.ProcessListener() {
            @Override
            public void onProcessing() {
            }

            @Override
            public void onAnalysisSuccess(List<Barcode> result, boolean isGallery) {
                try {

                    // Freezes what the camera showed: when a live frame yields at least one
                    // barcode, a snapshot of the preview is layered onto the overlay. Failures
                    // here are ignored.
                    if (!isGallery && cameraPreviewEnabled && enableCombination && result.size() > 0) {

                        Bitmap bitmap = cameraPreview.getBitmap();
                        if (bitmap != null) {
                            PreviewGraphic graphic = new PreviewGraphic(graphicOverlay, bitmap);
                            graphicOverlay.add(graphic);
                            graphicOverlay.postInvalidate();
                        }
                    }
                } catch (Exception e) {

                }
                // Runs after every analysis success, even when no snapshot was added, so frame
                // analysis stops until setScaning(true).
                isScaning = false;
            }

            @Override
            public void onDelaySuccess(List<Barcode> result, boolean isGallery) {
                // Example flow: an empty gallery result triggers a rescan, and an empty camera
                // result is ignored. One code in any mode, or several when not in scan-type mode,
                // goes to scanResult. Several codes in scan-type mode wait for a tap through
                // cancelShow.
                if (isGallery && result.isEmpty()) {
                    reScan();
                    Log.getInstance().log(TAG + " 未识别出二维码");
                    return;
                }

                if (result.isEmpty()) {
                    return;
                }

                if (isScanType) {
                    if (result.size() > 1) {
                        cancelShow = true;
                    } else {

                        scanResult(result, onScanResultCallBack);
                    }
                } else {
                    scanResult(result, onScanResultCallBack);
                }
            }

            @Override
            public void onAnalysisFail(Exception e) {
                Log.getInstance().log(TAG + " 二维码识别失败");
            }

            @Override
            public void onProcessEnd() {
            }
        };

    }

    /**
     * Delivery is debounced by 200 ms. A new result cancels the pending timer, so for results 150
     * ms apart only the second is reported, 200 ms after it arrived. Only the first barcode's raw
     * value is sent.
     */
    private void scanResult(List<Barcode> result, OnScanResultCallBack onScanResultCallBack) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(200, 200) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (onScanResultCallBack != null) {
                    String rawValue = result.get(0).getRawValue();
                    onScanResultCallBack.onScanResult(rawValue);
                    Log.getInstance().log(TAG + "rawValue ==== " + rawValue);
                }
            }
        }.start();
    }

    @Override
    public void onScanResult(String result) {

    }

    @Override
    public void resumeContinuouslyScan() {
        Log.getInstance().log(TAG + " 二维码无效");
        // Rebinds from scratch to scan again; isScaning is not changed here.
        reScan();
    }

    @Override
    public void pauseContinuouslyScan() {

    }

    @Override
    public void takePhoto() {
        // Only sets a flag; the bitmap comes from the next analysis frame, so nothing is produced
        // while no camera is bound.
        takePhoto = true;
    }

    @Override
    public void setOnTakePhotoResultCallback(OnTakePhotoResultCallback onTakePhotoResultCallback) {
        this.onTakePhotoResultCallback = onTakePhotoResultCallback;
    }

    @Override
    public void openFlashlight(Boolean isOpen, CameraXViewFlashlightListener listener) {
        // Does nothing before the camera is bound. The listener runs on the main thread once the
        // torch future has succeeded, and reports the requested state.
        if (camera != null) {
            ListenableFuture<Void> voidListenableFuture =
                    camera.getCameraControl().enableTorch(isOpen);
            voidListenableFuture.addListener(new Runnable() {
                @Override
                public void run() {
                    try {
                        voidListenableFuture.get();
                    } catch (Exception e) {
                        Log.getInstance().log(TAG + " openFlashlight error " + e);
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
    public void setScaning(boolean scaning) {
        // true resumes per-frame analysis after a hit has cleared it; false closes frames
        // unanalysed, while photo capture still works.
        this.isScaning = scaning;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
