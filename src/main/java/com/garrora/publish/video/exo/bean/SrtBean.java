package com.garrora.publish.video.exo.bean;

/**
 * One subtitle line of an SRT file: its number, start and end in ms, and its text.
 */
public class SrtBean {
    public long num;
    public long startTime;
    public long endTime;
    public String text;
}
