/*
 * Callback, without arguments, for a tap on the TV projection control.
 */
package com.garrora.publish.video.player.control.listener;

public interface BookConOnTvProjectionClickListener {
    void onClick();
}
