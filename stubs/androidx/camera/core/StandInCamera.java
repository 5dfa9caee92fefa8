// Part of the CameraX stand-in: the camera device; its frames are read from the image file named by the system property camera.frame (none set: no frame).
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public final class StandInCamera implements Camera, CameraControl, CameraInfo {
    public static final String FRAME_PROPERTY = "camera.frame";
    static final int FRAME_ROTATION = 0;
    static final Handler HANDLER = new Handler(Looper.getMainLooper());
    static final Executor MAIN_EXECUTOR = HANDLER::post;
    private static final float MIN_ZOOM = 1f;
    /**
     * A fixed zoom range of 1 to 4 for every lens, where CameraX reports each camera's own range.
     */
    private static final float MAX_ZOOM = 4f;

    private final int lensFacing;
    private final Set<UseCase> useCases = new LinkedHashSet<>();
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);
    private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(zoom(MIN_ZOOM));
    private boolean active;

    public StandInCamera(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** Reads the current frame file, or null when camera.frame is unset or unreadable. */
    public static Bitmap readFrame(Size targetResolution) {
        String path = System.getProperty(FRAME_PROPERTY);
        if (path == null || path.isEmpty()) {
            return null;
        }
        // Decodes the file at its own size and never uses the resolution argument, where CameraX
        // picks an output size near the target.
        return BitmapFactory.decodeFile(path);
    }

    static Size frameSize(Size targetResolution) {
        String path = System.getProperty(FRAME_PROPERTY);
        if (path != null && !path.isEmpty()) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            if (o.outWidth > 0 && o.outHeight > 0) {
                return new Size(o.outWidth, o.outHeight);
            }
        }
        return targetResolution != null ? targetResolution : new Size(640, 480);
    }

    public int getLensFacing() {
        return lensFacing;
    }

    public synchronized List<UseCase> getUseCases() {
        return new ArrayList<>(useCases);
    }

    public synchronized void attach(UseCase useCase) {
        if (!useCases.add(useCase)) {
            return;
        }
        useCase.camera = this;
        if (active) {
            useCase.active = true;
            useCase.onActive();
        }
    }

    public synchronized void detach(UseCase useCase) {
        if (!useCases.remove(useCase)) {
            return;
        }
        if (useCase.active) {
            useCase.active = false;
            useCase.onInactive();
        }
        useCase.camera = null;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        for (UseCase u : new ArrayList<>(useCases)) {
            u.active = active;
            if (active) u.onActive();
            else u.onInactive();
        }
        if (!active) {
            set(torchState, TorchState.OFF);
        }
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return this;
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        if (!isActive()) {
            return Futures.immediateFailedFuture(new OperationCanceledException("Camera is not active."));
        }
        if (!hasFlashUnit()) {
            return Futures.immediateFailedFuture(new IllegalStateException("No flash unit"));
        }
        set(torchState, torch ? TorchState.ON : TorchState.OFF);
        return Futures.immediateFuture(null);
    }

    @Override
    public ListenableFuture<Void> setZoomRatio(float ratio) {
        if (!isActive()) {
            return Futures.immediateFailedFuture(new OperationCanceledException("Camera is not active."));
        }
        if (ratio < MIN_ZOOM || ratio > MAX_ZOOM) {
            return Futures.immediateFailedFuture(new IllegalArgumentException(
                    "Requested zoomRatio " + ratio + " is not within valid range [" + MIN_ZOOM + " , " + MAX_ZOOM + "]"));
        }
        set(zoomState, zoom(ratio));
        return Futures.immediateFuture(null);
    }

    @Override
    public ListenableFuture<Void> setLinearZoom(float linearZoom) {
        if (linearZoom < 0f || linearZoom > 1f) {
            return Futures.immediateFailedFuture(new IllegalArgumentException(
                    "Requested linearZoom " + linearZoom + " is not within valid range [0..1]"));
        }
        // Linear in ratio, so 0.5 gives 1 + 3 × 0.5 = 2.5; CameraX interpolates the cropped field
        // of view instead, so the same 0.5 gives 1 / (1 - 0.75 × 0.5) = 1.6.
        return setZoomRatio(MIN_ZOOM + (MAX_ZOOM - MIN_ZOOM) * linearZoom);
    }

    @Override
    public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
        if (!isActive()) {
            return Futures.immediateFailedFuture(new OperationCanceledException("Camera is not active."));
        }
        // Completes at once and ignores point positions and auto-cancel; focus succeeds whenever
        // any AF point is given, while CameraX completes only after actually focusing.
        return Futures.immediateFuture(new FocusMeteringResult(!action.getMeteringPointsAf().isEmpty()));
    }

    @Override
    public ListenableFuture<Void> cancelFocusAndMetering() {
        if (!isActive()) {
            return Futures.immediateFailedFuture(new OperationCanceledException("Camera is not active."));
        }
        return Futures.immediateFuture(null);
    }

    @Override
    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }

    @Override
    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    @Override
    public boolean hasFlashUnit() {
        // Fixed by lens facing (the back lens has a flash, the front none), where CameraX asks the
        // device.
        return lensFacing == CameraSelector.LENS_FACING_BACK;
    }

    @Override
    public int getSensorRotationDegrees() {
        // Always 0, where CameraX reports the sensor's mounted orientation.
        return FRAME_ROTATION;
    }

    private static <T> void set(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.setValue(value);
        else data.postValue(value);
    }

    private static ZoomState zoom(final float ratio) {
        return new ZoomState() {
            @Override
            public float getZoomRatio() {
                return ratio;
            }

            @Override
            public float getMaxZoomRatio() {
                return MAX_ZOOM;
            }

            @Override
            public float getMinZoomRatio() {
                return MIN_ZOOM;
            }

            @Override
            public float getLinearZoom() {
                return (ratio - MIN_ZOOM) / (MAX_ZOOM - MIN_ZOOM);
            }
        };
    }
}
