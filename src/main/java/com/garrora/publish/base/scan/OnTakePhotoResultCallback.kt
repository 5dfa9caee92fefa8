/*
 * Receives a taken photo as a Bitmap, which may be null.
 */
package com.garrora.publish.base.scan

import android.graphics.Bitmap

interface OnTakePhotoResultCallback {
    fun onTakePhotoResult(result: Bitmap?)
}
