package com.garrora.publish.video.player.bean;

/**
 * One playback rate: the name in the list, the name on the button, the rate, and whether it is
 * the chosen one.
 */
public class BookVpSpeedItemBean {
    private String speedListName;
    private String speedName;
    private float speedValue;
    private boolean selected;

    public BookVpSpeedItemBean(String speedListName, String speedName, float speedValue, boolean selected) {
        this.speedListName = speedListName;
        this.speedName = speedName;
        this.speedValue = speedValue;
        this.selected = selected;
    }

    public String getSpeedListName() {
        return speedListName;
    }

    public String getSpeedName() {
        return speedName;
    }

    public float getSpeedValue() {
        return speedValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
