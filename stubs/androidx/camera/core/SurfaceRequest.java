// Stand-in for CameraX androidx.camera.core.SurfaceRequest: a preview's request for somewhere to draw.
package androidx.camera.core;

import android.util.Size;

public final class SurfaceRequest {
    private final Size resolution;
    private boolean cancelled;

    SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    public boolean willNotProvideSurface() {
        if (cancelled) return false;
        cancelled = true;
        return true;
    }
}
