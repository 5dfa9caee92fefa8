/*
 * Callback for a tapped item, which is identified by its video id.
 */
package com.garrora.publish.video.player.control.listener;

public interface IntelOnItemClickListener {
    void onItemClick(String videoId);
}
