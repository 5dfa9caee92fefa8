package com.garrora.publish.video.player.bean;

/**
 * A definition backed by its own video file id: resolution is the key (e.g. "HD"),
 * resolution_tab_name the short button name, resolution_title the list name.
 */
public class BookDefinitionFidBean extends BookDefinitionBean {
    public String fid;
    public String resolution;
    public String resolution_title;
    public String resolution_tab_name;

    @Override
    public String getDefinitionValue() {
        return fid;
    }

    @Override
    public String getDefinitionName() {
        return resolution_tab_name;
    }

    @Override
    public String getDefinitionListName() {
        return resolution_title;
    }

    public String getResolution() {
        return resolution;
    }
}
