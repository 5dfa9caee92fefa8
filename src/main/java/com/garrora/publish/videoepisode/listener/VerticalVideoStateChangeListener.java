/*
 * The same two callbacks as OnVideoStateChangeListener: the current video at a position, and a
 * video's width and height.
 */
package com.garrora.publish.videoepisode.listener;

import com.garrora.publish.videoepisode.bean.VideoInfo;

/**
 * The host's side of OnVideoStateChangeListener.
 */
public interface VerticalVideoStateChangeListener {
    void onStateChanged(int position, VideoInfo videoInfo);

    void onSizeChanged(int position, int width, int height);
}
