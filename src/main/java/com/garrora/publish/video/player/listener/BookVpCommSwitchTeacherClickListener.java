/*
 * Single no-argument callback, onConChooseClick, for the switch-teacher control.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpCommSwitchTeacherClickListener {
    void onConChooseClick();
}
