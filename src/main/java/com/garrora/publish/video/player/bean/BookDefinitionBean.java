package com.garrora.publish.video.player.bean;

/**
 * One definition (quality) a video can play in: its value for the player, its button name, its
 * list name, its place in the list, and whether it is the one playing.
 */
public abstract class BookDefinitionBean {
    private boolean selected;
    private int index;

    public abstract String getDefinitionValue();

    public abstract String getDefinitionName();

    public abstract String getDefinitionListName();

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
