package com.garrora.publish.video.exo.bean;

/**
 * A playback rate of the audio player and its label; isSelect marks the rate in use.
 */
public class BookAuSpeedBean {
    public float speedNum;
    public String speedText;
    public boolean isSelect;

    public BookAuSpeedBean(float speedNum, String speedText) {
        this.speedNum = speedNum;
        this.speedText = speedText;
    }
}
