package com.garrora.publish.video.player.bean;

import android.content.Context;

/**
 * What to play: a url (type 0, 3) or a video file id (type 1) that the video service resolves to a
 * url; playerType 1 plays through the file id service.
 */
public class BookVpDataSource {
    public static final int TYPE_URL = 0;
    public static final int TYPE_FID = 1;

    private final Context context;
    private final String url;
    private final int type;
    private final int playerType;
    private String userTraceId;

    public BookVpDataSource(Context context, String url, int type) {
        this(context, url, type, 0);
    }

    public BookVpDataSource(Context context, String url, int type, int playerType) {
        this.context = context;
        this.url = url;
        this.type = type;
        this.playerType = playerType;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public int getPlayerType() {
        return playerType;
    }

    public boolean isFidPlayUrl() {
        return type == TYPE_FID;
    }

    public String getUserTraceId() {
        return userTraceId;
    }

    public void setUserTraceId(String userTraceId) {
        this.userTraceId = userTraceId;
    }
}
