/*
 * Single no-argument callback for a click on the definition control.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpCommDefinitionClickListener {
    void onConDefinitionClick();
}
