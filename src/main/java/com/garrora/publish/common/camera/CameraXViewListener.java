/*
 * Receives the outcome of takePhoto on the main thread: the saved image Uri, or the capture
 * exception.
 */
package com.garrora.publish.common.camera;

import android.net.Uri;

import androidx.camera.core.ImageCaptureException;

/**
 * Result of CameraXView.takePhoto.
 */
public interface CameraXViewListener {

    void onTakePictureSaved(Uri savedUri);

    void onTakePictureError(ImageCaptureException exception);
}
