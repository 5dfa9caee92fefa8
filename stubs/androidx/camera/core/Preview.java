// Stand-in for CameraX androidx.camera.core.Preview: asks its surface provider for a surface while the camera runs.
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;
    private Executor surfaceExecutor;

    Preview(Builder b) {
        super(b.aspectRatio, b.resolution, b.rotation);
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        setSurfaceProvider(StandInCamera.MAIN_EXECUTOR, surfaceProvider);
    }

    public void setSurfaceProvider(Executor executor, SurfaceProvider surfaceProvider) {
        this.surfaceExecutor = executor;
        this.surfaceProvider = surfaceProvider;
        if (active) {
            onActive();
        }
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    @Override
    void onActive() {
        final SurfaceProvider provider = surfaceProvider;
        if (provider == null) {
            return;
        }
        // The request carries only a size, taken from the frame file or else the target; nothing
        // is drawn to any surface, while CameraX streams frames into the surface provided.
        final SurfaceRequest request = new SurfaceRequest(StandInCamera.frameSize(targetResolution));
        surfaceExecutor.execute(() -> provider.onSurfaceRequested(request));
    }

    public static final class Builder {
        int aspectRatio = AspectRatio.RATIO_4_3;
        Size resolution;
        int rotation;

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

        public Preview build() {
            return new Preview(this);
        }
    }
}
