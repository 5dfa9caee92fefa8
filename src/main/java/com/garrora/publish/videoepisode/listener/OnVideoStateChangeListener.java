package com.garrora.publish.videoepisode.listener;

import com.garrora.publish.videoepisode.bean.VideoInfo;

/**
 * Told by a vertical video list when the video at position becomes the current one, and when a
 * video's size is known.
 */
public interface OnVideoStateChangeListener {
    void onStateChanged(int position, VideoInfo videoInfo);

    void onSizeChanged(int position, int width, int height);
}
