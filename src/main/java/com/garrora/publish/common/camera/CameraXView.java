/*
 * Keeps one process-wide camera session. startUpCamera stores weak references to the activity and
 * PreviewView and, once the ProcessCameraProvider is ready on the main thread, bindCameraUseCases
 * binds a Preview and a maximum-quality ImageCapture to the back camera under the activity's
 * lifecycle. takePhoto, openFlashlight and getController use what the last bind produced, so
 * before it they do nothing or report an error. onDestroy unbinds and clears the references, after
 * which startUpCamera must run again.
 */
package com.garrora.publish.common.camera;

import android.net.Uri;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ViewPort;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.common.util.concurrent.ListenableFuture;
import com.garrora.publish.base.scan.CameraXViewFlashlightListener;
import com.garrora.publish.framework.logger.BookLogger;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The photo camera shared by the camera screens: a back-camera preview in a PreviewView plus still
 * capture into the app's cache, bound to the activity's lifecycle.
 */
public class CameraXView {

    private static final String TAG = "CameraXView";
    /**
     * getInstance creates it under a class lock with a second null check, and volatile publishes
     * the finished object to other threads.
     */
    private static volatile CameraXView instance;

    /**
     * Weak references keep this singleton from holding the screen alive; a cleared reference makes
     * later calls return early.
     */
    private WeakReference<FragmentActivity> activityRef;
    private WeakReference<PreviewView> previewViewRef;
    private boolean useViewPort;
    private ProcessCameraProvider cameraProvider;
    private Preview preview;
    private ImageCapture imageCapture;
    private Camera camera;

    public static CameraXView getInstance() {
        if (instance == null) {
            synchronized (CameraXView.class) {
                if (instance == null) {
                    instance = new CameraXView();
                }
            }
        }
        return instance;
    }

    public void startUpCamera(FragmentActivity activity, PreviewView previewView) {
        startUpCamera(activity, previewView, false);
    }

    /**
     * Starts the preview; with useViewPort the captured photo is cropped to what the view shows.
     */
    public void startUpCamera(FragmentActivity activity, PreviewView previewView, boolean useViewPort) {
        if (activity == null || previewView == null) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        previewViewRef = new WeakReference<>(previewView);
        this.useViewPort = useViewPort;
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(activity);
        // Runs on the main thread once the provider future completes; a failure is only logged and
        // nothing is bound.
        future.addListener(() -> {
            try {
                cameraProvider = future.get();
                bindCameraUseCases();
            } catch (Exception e) {
                BookLogger.e(TAG, "startUpCamera error " + e);
            }
        }, ContextCompat.getMainExecutor(activity));
    }

    /**
     * (Re)binds preview and capture to the current activity, e.g. after a rotation.
     */
    public void bindCameraUseCases() {
        FragmentActivity activity = activityRef == null ? null : activityRef.get();
        PreviewView previewView = previewViewRef == null ? null : previewViewRef.get();
        // Skips silently until the provider is ready, once either reference is cleared, or while
        // the activity is finishing.
        if (cameraProvider == null || activity == null || previewView == null || activity.isFinishing()) {
            return;
        }
        // Removes earlier use cases so a rebind replaces the old preview and capture instead of
        // adding to them.
        cameraProvider.unbindAll();
        preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .build();
        UseCaseGroup.Builder group = new UseCaseGroup.Builder().addUseCase(preview).addUseCase(imageCapture);
        // A view port is applied only when requested and when the view supplies one; otherwise the
        // group has none.
        ViewPort viewPort = useViewPort ? previewView.getViewPort() : null;
        if (viewPort != null) {
            group.setViewPort(viewPort);
        }
        try {
            // A bind failure is only logged, and camera keeps its earlier value.
            camera = cameraProvider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, group.build());
        } catch (Exception e) {
            BookLogger.e(TAG, "bindCameraUseCases error " + e);
        }
    }

    /**
     * Captures a still into cache/camera; flash follows the torch when flashAuto is false, else automatic.
     */
    public void takePhoto(boolean flashAuto, CameraXViewListener listener) {
        FragmentActivity activity = activityRef == null ? null : activityRef.get();
        // Without a bound capture or a live activity, the listener gets ERROR_CAMERA_CLOSED at
        // once.
        if (imageCapture == null || activity == null) {
            if (listener != null) {
                listener.onTakePictureError(new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "camera not started", null));
            }
            return;
        }
        // true selects automatic flash; false turns the flash off for this shot.
        imageCapture.setFlashMode(flashAuto ? ImageCapture.FLASH_MODE_AUTO : ImageCapture.FLASH_MODE_OFF);
        File dir = new File(activity.getCacheDir(), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Files are named by the current millisecond count, so shots taken in different
        // milliseconds get separate files.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(file).build();
        // Both callbacks run on the main thread.
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(activity), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                if (listener != null) {
                    Uri uri = outputFileResults.getSavedUri();
                    // Falls back to a file Uri of the target when the result carries none.
                    listener.onTakePictureSaved(uri != null ? uri : Uri.fromFile(file));
                }
            }

            @Override
            public void onError(ImageCaptureException exception) {
                if (listener != null) {
                    listener.onTakePictureError(exception);
                }
            }
        });
    }

    public void openFlashlight(boolean open, CameraXViewFlashlightListener listener) {
        FragmentActivity activity = activityRef == null ? null : activityRef.get();
        // Returns without calling the listener when no camera is bound or the activity is gone.
        if (camera == null || activity == null) {
            return;
        }
        ListenableFuture<Void> future = camera.getCameraControl().enableTorch(open);
        // The listener hears the requested state only after enableTorch succeeds; on failure it is
        // logged and the listener is not called.
        future.addListener(() -> {
            try {
                future.get();
            } catch (Exception e) {
                BookLogger.e(TAG, "openFlashlight error " + e);
                return;
            }
            if (listener != null) {
                listener.onIsOpen(open);
            }
        }, ContextCompat.getMainExecutor(activity));
    }

    /**
     * Focus and zoom control of the bound camera, null before binding.
     */
    public CameraControl getController() {
        return camera == null ? null : camera.getCameraControl();
    }

    /**
     * Afterwards takePhoto reports ERROR_CAMERA_CLOSED and the other calls do nothing until
     * startUpCamera runs again; the provider reference is kept.
     */
    public void onDestroy() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        camera = null;
        preview = null;
        imageCapture = null;
        activityRef = null;
        previewViewRef = null;
    }
}
