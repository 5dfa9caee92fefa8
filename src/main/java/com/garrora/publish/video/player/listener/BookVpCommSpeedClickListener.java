/*
 * Single no-argument callback for a click on the speed control.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpCommSpeedClickListener {
    void onConSpeedClick();
}
