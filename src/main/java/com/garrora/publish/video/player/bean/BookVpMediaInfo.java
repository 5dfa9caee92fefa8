package com.garrora.publish.video.player.bean;

/**
 * What the player knows of a prepared video: duration in ms, title and cover.
 */
public class BookVpMediaInfo {
    private final int duration;
    private String title;
    private String coverUrl;

    public BookVpMediaInfo(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
