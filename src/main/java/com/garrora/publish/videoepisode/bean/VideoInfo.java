package com.garrora.publish.videoepisode.bean;

/**
 * One short video of a vertical list: its id, play url, cover and title.
 */
public class VideoInfo {
    public String id;
    public String url;
    public String coverUrl;
    public String title;
}
