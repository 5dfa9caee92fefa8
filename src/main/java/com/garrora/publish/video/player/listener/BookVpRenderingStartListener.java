/*
 * Single no-argument callback for when video rendering starts.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpRenderingStartListener {
    void onRenderingStart();
}
