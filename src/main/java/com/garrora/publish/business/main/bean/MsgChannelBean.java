/*
 * Describes one message channel parsed with Gson, where @SerializedName maps the snake_case keys
 * onto these fields. The red dot flag and last message id are worked out on read rather than
 * stored.
 */
package com.garrora.publish.business.main.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 消息频道：名称、图标、未读数、最新一条消息和已曝光到的消息位置
 */
public class MsgChannelBean {
    @SerializedName("channel_id")
    private String channelId;
    /**
     * The JSON key name fills title, so getTitle returns the channel name.
     */
    @SerializedName("name")
    private String title;
    private String icon;
    @SerializedName("unread_num")
    private int unreadNum;
    @SerializedName("offset_msg_id")
    private String offSetMsgId;
    @SerializedName("last_message")
    private LastMessage lastMessage;

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    /**
     * True for any positive unread count; 0 hides the dot.
     */
    public boolean isShowRed() {
        return unreadNum > 0;
    }

    /**
     * Yields an empty string instead of null when the response has no last_message.
     */
    public String getLastMsgId() {
        return lastMessage == null ? "" : lastMessage.id;
    }

    public String getOffSetMsgId() {
        return offSetMsgId;
    }

    public LastMessage getLastMessage() {
        return lastMessage;
    }

    public static class LastMessage {
        public String id;
        public String title;
        public String content;
        @SerializedName("created_at")
        public long createdAt;
    }
}
