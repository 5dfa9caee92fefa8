// Stand-in for CameraX androidx.camera.core.CameraInfo.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

/**
 * Declares only part of CameraX's CameraInfo; getExposureState and other members are absent here.
 */
public interface CameraInfo {
    LiveData<ZoomState> getZoomState();

    LiveData<Integer> getTorchState();

    boolean hasFlashUnit();

    int getSensorRotationDegrees();
}
