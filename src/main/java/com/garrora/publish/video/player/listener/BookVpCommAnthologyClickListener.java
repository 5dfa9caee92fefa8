/*
 * Single no-argument callback for a click on the anthology control.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpCommAnthologyClickListener {
    void onConAnthologyClick();
}
