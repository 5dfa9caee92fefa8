/*
 * Receives the left and top coordinates at which the last-position tip is placed.
 */
package com.garrora.publish.video.player.listener;

public interface BookVideoLastPositionListener {
    void showLastPositionTip(float lastPositionLeft, float lastPositionTop);
}
