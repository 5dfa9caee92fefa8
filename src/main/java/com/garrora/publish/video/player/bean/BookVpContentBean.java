package com.garrora.publish.video.player.bean;

import java.util.List;

/**
 * Playback options of a video, such as its rates.
 */
public class BookVpContentBean {
    private List<BookVpSpeedItemBean> speedItems;

    public List<BookVpSpeedItemBean> getSpeedItems() {
        return speedItems;
    }

    public void setSpeedItems(List<BookVpSpeedItemBean> speedItems) {
        this.speedItems = speedItems;
    }
}
