/*
 * A speed item for the video player that passes every field unchanged to BookVpSpeedItemBean.
 */
package com.garrora.publish.video.player.bean;

public class BookVideoSpeedBean extends BookVpSpeedItemBean {

    public BookVideoSpeedBean(String speedListName, String speedName, float speedValue, boolean selected) {
        super(speedListName, speedName, speedValue, selected);
    }
}
