/*
 * Receives a captured frame together with its width and height.
 */
package com.garrora.publish.video.player.control.listener;

import android.graphics.Bitmap;

public interface IntelOnSnapShotListener {
    void onGetSnapShot(Bitmap bitmap, int width, int height);
}
