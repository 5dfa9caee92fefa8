package com.garrora.publish.video.player.bean;

/**
 * One audio track (language) of a video: its file id and its name.
 */
public class BookAudioTrackFidBean {
    public String fid;
    public String trackName;
}
