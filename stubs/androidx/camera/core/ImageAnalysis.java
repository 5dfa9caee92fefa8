// Stand-in for CameraX androidx.camera.core.ImageAnalysis: while the camera runs, hands the analyzer the frame read from the camera.frame file, one at a time.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;
    /**
     * The next frame comes 100 ms after the last one is closed, or 500 ms after a failed read, not
     * at the camera's frame rate as in CameraX.
     */
    static final long FRAME_INTERVAL_MS = 100;

    /**
     * Only stored and returned: here at most one frame is out at a time whatever the strategy,
     * while CameraX's STRATEGY_BLOCK_PRODUCER can queue several.
     */
    private final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;
    private boolean frameOut;
    private final Runnable nextFrame = this::deliverFrame;

    ImageAnalysis(Builder b) {
        super(b.aspectRatio, b.resolution, b.rotation);
        backpressureStrategy = b.strategy;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        synchronized (this) {
            this.executor = executor;
            this.analyzer = analyzer;
        }
        schedule(0);
    }

    public void clearAnalyzer() {
        synchronized (this) {
            analyzer = null;
            executor = null;
        }
        StandInCamera.HANDLER.removeCallbacks(nextFrame);
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    /**
     * Frames still report rotation 0 whatever is set here, while in CameraX the image rotation
     * follows this value.
     */
    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    @Override
    void onActive() {
        schedule(0);
    }

    @Override
    void onInactive() {
        StandInCamera.HANDLER.removeCallbacks(nextFrame);
    }

    private void schedule(long delayMs) {
        StandInCamera.HANDLER.removeCallbacks(nextFrame);
        if (active && analyzer != null && !frameOut) {
            StandInCamera.HANDLER.postDelayed(nextFrame, delayMs);
        }
    }

    private void deliverFrame() {
        final Analyzer a;
        final Executor e;
        synchronized (this) {
            a = analyzer;
            e = executor;
        }
        if (!active || a == null || frameOut) {
            return;
        }
        Bitmap frame = StandInCamera.readFrame(targetResolution);
        if (frame == null) {
            schedule(FRAME_INTERVAL_MS * 5);
            return;
        }
        frameOut = true;
        final ImageProxy proxy = new BitmapImageProxy(frame, StandInCamera.FRAME_ROTATION, () -> StandInCamera.HANDLER.post(() -> {
            frameOut = false;
            schedule(FRAME_INTERVAL_MS);
        }));
        e.execute(() -> a.analyze(proxy));
    }

    public static final class Builder {
        int aspectRatio = AspectRatio.RATIO_4_3;
        Size resolution;
        int rotation;
        int strategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            this.strategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(this);
        }
    }
}
