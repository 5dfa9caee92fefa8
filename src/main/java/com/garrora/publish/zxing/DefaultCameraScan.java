/*
 * Scans codes with the CameraX back camera. startCamera binds a preview to the PreviewView and an
 * image analysis whose frames go, one at a time, to analyze on a single worker thread. analyze
 * passes each frame to the set Analyzer while analysis and scanning are both on, and may zoom in
 * first when the code looks small. It then stops scanning and posts the result to the main thread,
 * where onResult beeps, vibrates and calls the scan callback. Volatile flags carry state between
 * the main and worker threads, and release unbinds the camera and shuts the worker down.
 */
package com.garrora.publish.zxing;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.view.HapticFeedbackConstants;
import android.view.ScaleGestureDetector;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.garrora.publish.base.scan.Log;
import com.garrora.publish.base.scan.OnTakePhotoResultCallback;
import com.garrora.publish.zxing.analyze.Analyzer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * CameraX scanner: back camera preview in a PreviewView plus frame analysis with an Analyzer on a
 * worker thread; results, beep and vibration come on the main thread.
 */
public class DefaultCameraScan extends CameraScan {

    private static final String TAG = "DefaultCameraScan";
    /**
     * Upper limit for both pinch zoom and automatic zoom; zoomTo clamps every ratio to the range 1
     * to 4.
     */
    private static final float MAX_ZOOM = 4f;

    private final FragmentActivity mActivity;
    private final PreviewView mPreviewView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * With one thread, frames are analyzed in order and never two at once.
     */
    private final ExecutorService mAnalyzeExecutor = Executors.newSingleThreadExecutor();
    private ProcessCameraProvider mCameraProvider;
    private Camera mCamera;
    private Analyzer mAnalyzer;
    private OnScanResultCallback mOnScanResultCallback;
    private OnTakePhotoResultCallback mOnTakePhotoResultCallback;
    private ToneGenerator mToneGenerator;

    /**
     * These three flags are volatile because the main thread writes them and the analysis thread
     * reads them.
     */
    private volatile boolean isAnalyzeImage = true;
    private volatile boolean isScaning = true;
    private volatile boolean takePhoto = false;
    private boolean isPlayBeep;
    private boolean isVibrate;
    private boolean isNeedAutoZoom;
    private boolean isNeedTouchZoom;
    /**
     * The last ratio sent to the camera, so that pinch and auto zoom both scale from it; only
     * zoomTo writes it.
     */
    private float mZoomRatio = 1f;

    @SuppressLint("ClickableViewAccessibility")
    public DefaultCameraScan(FragmentActivity activity, PreviewView previewView) {
        mActivity = activity;
        mPreviewView = previewView;
        ScaleGestureDetector detector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The pinch factor multiplies the current ratio: at 2.0, a spread with factor 1.5
                // asks for 3.0, and anything past 4 is capped.
                zoomTo(mZoomRatio * d.getScaleFactor());
                return true;
            }
        });
        // With touch zoom off the listener returns false, so the touch goes on to the view's own
        // handling.
        mPreviewView.setOnTouchListener((v, event) -> isNeedTouchZoom && detector.onTouchEvent(event));
    }

    @Override
    public void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(mActivity);
        // The listener runs on the main executor once the provider is ready. A failure is only
        // logged and leaves mCamera null, which makes zoomTo do nothing.
        future.addListener(() -> {
            try {
                mCameraProvider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());
                // Keep-only-latest drops frames that arrive while analyze is busy, so decoding
                // works on the newest frame and no backlog builds up.
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                analysis.setAnalyzer(mAnalyzeExecutor, this::analyze);
                // Unbinding first clears the use cases of an earlier start before binding to the
                // activity's lifecycle.
                mCameraProvider.unbindAll();
                mCamera = mCameraProvider.bindToLifecycle(mActivity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            } catch (Exception e) {
                Log.getInstance().log(TAG + " startCamera error " + e);
            }
        }, ContextCompat.getMainExecutor(mActivity));
    }

    private void analyze(ImageProxy image) {
        try {
            // A photo request is served from the next frame even while scanning is paused. The
            // flag is cleared first, so each takePhoto yields one photo, and the bitmap is turned
            // upright by the frame's rotation.
            if (takePhoto && mOnTakePhotoResultCallback != null) {
                takePhoto = false;
                Bitmap bitmap = rotate(image.toBitmap(), image.getImageInfo().getRotationDegrees());
                OnTakePhotoResultCallback callback = mOnTakePhotoResultCallback;
                mMainHandler.post(() -> callback.onTakePhotoResult(bitmap));
            }
            if (!isAnalyzeImage || !isScaning || mAnalyzer == null) {
                return;
            }
            int rotation = image.getImageInfo().getRotationDegrees();
            Result result = mAnalyzer.analyze(image, rotation);
            if (result == null) {
                return;
            }
            // When the code spans less than a fifth of the shorter side and zoom is below 4, the
            // result is dropped and zoom grows 1.5 times. From ratio 2 the next try is at 3, then
            // at 4.5 clamped to 4, where the result is accepted.
            if (isNeedAutoZoom && isTooSmall(result, Math.min(image.getWidth(), image.getHeight())) && mZoomRatio < MAX_ZOOM) {
                mMainHandler.post(() -> zoomTo(mZoomRatio * 1.5f));
                return;
            }
            // Scanning stops at the first accepted result until setScaning(true) or
            // setAnalyzeImage(true) turns it back on.
            isScaning = false;
            mMainHandler.post(() -> onResult(result));
        } catch (Exception e) {
            Log.getInstance().log(TAG + " analyze error " + e);
        } finally {
            // Every frame is closed, also on the early returns and on exceptions, which lets
            // CameraX deliver the next one.
            image.close();
        }
    }

    private void onResult(Result result) {
        if (isPlayBeep) {
            if (mToneGenerator == null) {
                // The generator is created on the first beep and kept until release.
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            }
            mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (isVibrate) {
            mPreviewView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        Log.getInstance().log(TAG + " result " + result.getText());
        if (mOnScanResultCallback != null) {
            mOnScanResultCallback.onScanResultCallback(result);
        }
    }

    /**
     * Takes the distance between the first two result points as the code's size. On a 1080-pixel
     * shorter side, anything under 216 pixels is too small. With fewer than two points the size is
     * unknown, so the code is accepted.
     */
    private static boolean isTooSmall(Result result, int frameSize) {
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length < 2) {
            return false;
        }
        float distance = ResultPoint.distance(points[0], points[1]);
        return distance < frameSize / 5f;
    }

    private void zoomTo(float ratio) {
        if (mCamera == null) {
            return;
        }
        // Clamps to the range 1 to 4, so 0.5 becomes 1 and 6 becomes 4. It stores the clamped
        // ratio before setting it on the camera.
        mZoomRatio = Math.max(1f, Math.min(MAX_ZOOM, ratio));
        mCamera.getCameraControl().setZoomRatio(mZoomRatio);
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Returns the same bitmap when there is nothing to turn; otherwise it returns a new
        // rotated copy.
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void release() {
        // Cleared first so that frames still arriving are not decoded.
        isAnalyzeImage = false;
        if (mCameraProvider != null) {
            mCameraProvider.unbindAll();
        }
        mAnalyzeExecutor.shutdown();
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
        mCamera = null;
    }

    @Override
    public CameraScan setAnalyzeImage(boolean analyze) {
        isAnalyzeImage = analyze;
        // Turning analysis on also resumes scanning after a result; turning it off leaves
        // isScaning unchanged.
        if (analyze) {
            isScaning = true;
        }
        return this;
    }

    @Override
    public CameraScan setAnalyzer(Analyzer analyzer) {
        mAnalyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan setPlayBeep(boolean playBeep) {
        isPlayBeep = playBeep;
        return this;
    }

    @Override
    public CameraScan setVibrate(boolean vibrate) {
        isVibrate = vibrate;
        return this;
    }

    @Override
    public CameraScan setNeedAutoZoom(boolean needAutoZoom) {
        isNeedAutoZoom = needAutoZoom;
        return this;
    }

    @Override
    public CameraScan setNeedTouchZoom(boolean needTouchZoom) {
        isNeedTouchZoom = needTouchZoom;
        return this;
    }

    @Override
    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        mOnScanResultCallback = callback;
        return this;
    }

    @Override
    public CameraScan setOnTakePhotoResultCallback(OnTakePhotoResultCallback callback) {
        mOnTakePhotoResultCallback = callback;
        return this;
    }

    @Override
    public void takePhoto() {
        takePhoto = true;
    }

    @Override
    public void setScaning(boolean scaning) {
        isScaning = scaning;
    }

    @Override
    public Camera getCamera() {
        return mCamera;
    }
}
