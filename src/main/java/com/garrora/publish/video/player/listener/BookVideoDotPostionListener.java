/*
 * Receives the left and top coordinates and interaction data for a dot bubble, with the first dot
 * reported apart from the others, which come with an index.
 */
package com.garrora.publish.video.player.listener;

import com.garrora.publish.video.player.dot.VideoDotListBean;

public interface BookVideoDotPostionListener {
    void showFirstDotBubble(float firstDotLeft, float firstDotTop, VideoDotListBean.InterActData actData);

    void showDotBubble(int index, float dotLeft, float dotTop, VideoDotListBean.InterActData actData);
}
