// Stand-in for CameraX androidx.camera.core.UseCase: base of Preview, ImageAnalysis and ImageCapture.
package androidx.camera.core;

import android.util.Size;

public abstract class UseCase {
    final int targetAspectRatio;
    final Size targetResolution;
    int targetRotation;
    StandInCamera camera;
    boolean active;

    UseCase(int targetAspectRatio, Size targetResolution, int targetRotation) {
        this.targetAspectRatio = targetAspectRatio;
        this.targetResolution = targetResolution;
        this.targetRotation = targetRotation;
    }

    /**
     * Gives the requested target size, or null if none was set, rather than CameraX's attached
     * size.
     */
    public Size getAttachedSurfaceResolution() {
        return targetResolution;
    }

    void onActive() {
    }

    void onInactive() {
    }
}
