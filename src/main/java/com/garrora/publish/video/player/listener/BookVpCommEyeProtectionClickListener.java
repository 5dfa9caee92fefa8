/*
 * Click callback for the eye-protection control, carrying the eye-protection mode flag.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpCommEyeProtectionClickListener {
    void onConEyeProtectionClick(boolean isEyeProtectionMode);
}
