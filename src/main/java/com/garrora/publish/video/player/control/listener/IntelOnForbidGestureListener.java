/*
 * Callback for a forbidden gesture, which the intelligent player passes on to its control view.
 */
package com.garrora.publish.video.player.control.listener;

public interface IntelOnForbidGestureListener {
    void onForbidGesture();
}
