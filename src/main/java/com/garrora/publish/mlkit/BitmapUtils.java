package com.garrora.publish.mlkit;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.camera.core.ImageProxy;

/**
 * Frame-to-bitmap conversion for the ML Kit scanner.
 */
public class BitmapUtils {

    /**
     * The frame as an upright ARGB bitmap (rotated by the frame's rotation degrees).
     */
    public static Bitmap getBitmap(ImageProxy image) {
        Bitmap bitmap = image.toBitmap();
        int rotation = image.getImageInfo().getRotationDegrees();
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
