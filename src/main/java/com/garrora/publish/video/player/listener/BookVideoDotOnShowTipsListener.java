/*
 * Called with the interaction data of a dot whose tip is to be shown.
 */
package com.garrora.publish.video.player.listener;

import com.garrora.publish.video.player.dot.VideoDotListBean;

public interface BookVideoDotOnShowTipsListener {
    void onDotShowTips(VideoDotListBean.InterActData actData);
}
