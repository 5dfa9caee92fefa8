/*
 * One video source with its resolution labels and a selection flag.
 */
package com.garrora.publish.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 一个清晰度的视频源
 */
public class BookScanResultFidBean implements Serializable {
    public String fid;
    public String resolution;
    public String resolution_title;
    public String resolution_tab_name;
    public boolean isSelected;

    /**
     * True only when fid is neither null nor empty.
     */
    public boolean checkData() {
        return !TextUtils.isEmpty(fid);
    }
}
