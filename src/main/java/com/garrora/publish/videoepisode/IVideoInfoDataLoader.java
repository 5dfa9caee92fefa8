package com.garrora.publish.videoepisode;

import com.garrora.publish.videoepisode.bean.VideoInfo;

/**
 * Supplies the address to play for a video of the list (for videos known by id only).
 */
public interface IVideoInfoDataLoader {
    String loadPlayUrl(VideoInfo videoInfo);
}
