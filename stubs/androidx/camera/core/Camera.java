// Stand-in for CameraX androidx.camera.core.Camera: the bound camera device.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
