/*
 * Receives each dot data update, typed as the base dot bean.
 */
package com.garrora.publish.video.player.dot;

public interface IDotViewCallback {
    void NotifyUpdateDotList(VideoDotBaseBean dotBaseBean);
}
