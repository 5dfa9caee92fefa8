package com.garrora.publish.videoepisode.data;

import com.garrora.publish.videoepisode.bean.VideoInfo;

import java.util.List;

/**
 * A series of short videos: its title and its episodes.
 */
public class AUIEpisodeData {
    public String title;
    public List<VideoInfo> list;
}
