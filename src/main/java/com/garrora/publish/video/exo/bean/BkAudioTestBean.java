package com.garrora.publish.video.exo.bean;

/**
 * A track of the audio test screen: its url, name and type.
 */
public class BkAudioTestBean {
    public String audioUrl;
    public String name;
    public int type;
}
