/*
 * Read-only share payload with getters only; shareTrack turns the data map into a JSONObject for
 * tracking.
 */
package com.garrora.publish.common.bean;

import org.json.JSONObject;

import java.util.Map;

/**
 * 网页发起的分享：链接、标题、描述、缩略图，data 为埋点参数
 */
public class CommonShareBean {
    private String dialogTitle;
    private String title;
    private String desc;
    private String img;
    private String url;
    private Map<String, Object> data;

    public String getDialogTitle() {
        return dialogTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public JSONObject shareTrack() {
        // A null map gives an empty object rather than null; otherwise each call builds a new
        // JSONObject from the map's entries.
        return data == null ? new JSONObject() : new JSONObject(data);
    }
}
