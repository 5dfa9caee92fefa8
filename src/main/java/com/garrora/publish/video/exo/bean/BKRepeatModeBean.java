package com.garrora.publish.video.exo.bean;

/**
 * A repeat mode the player cycles through: 0 play the list once, 1 repeat one track, 2 repeat the
 * list; name is its label.
 */
public class BKRepeatModeBean {
    public static final int REPEAT_MODE_OFF = 0;
    public static final int REPEAT_MODE_ONE = 1;
    public static final int REPEAT_MODE_ALL = 2;

    public int repeatMode;
    public String name;

    public BKRepeatModeBean(int repeatMode, String name) {
        this.repeatMode = repeatMode;
        this.name = name;
    }
}
