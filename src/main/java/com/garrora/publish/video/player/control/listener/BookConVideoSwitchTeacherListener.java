/*
 * Callback, without arguments, for a tap on the switch teacher control.
 */
package com.garrora.publish.video.player.control.listener;

public interface BookConVideoSwitchTeacherListener {
    void onClick();
}
