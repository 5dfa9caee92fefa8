/*
 * Callback interface that reports whether the flashlight is now on.
 */
package com.garrora.publish.base.scan;

/**
 * CameraXView的闪光灯状态监听
 */
public interface CameraXViewFlashlightListener {

    void onIsOpen(boolean open);
}
