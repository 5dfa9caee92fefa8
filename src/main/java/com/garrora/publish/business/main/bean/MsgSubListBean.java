/*
 * Models one page of messages in a channel: the entries, the paging state and a local refresh
 * flag. isHasMore compares the current page with the max page, and each MsgSubBean turns its int
 * codes into boolean checks.
 */
package com.garrora.publish.business.main.bean;

import com.garrora.publish.common.bean.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 频道下的消息列表，isRefresh 标记本页是否为刷新结果
 */
public class MsgSubListBean {
    public List<MsgSubBean> list;
    @SerializedName("page_info")
    public PageInfo pageInfo;
    /**
     * Gson skips transient fields, so this is never filled from the response and starts false.
     */
    public transient boolean isRefresh;

    public boolean isHasMore() {
        // On page 2 of max 3 it returns true. On page 3 of 3, or with no page info or no max page,
        // it returns false.
        return pageInfo != null && pageInfo.getMaxPage() != null && pageInfo.getPage() < pageInfo.getMaxPage();
    }

    public static class MsgSubBean {
        @SerializedName("id")
        public String msgId;
        @SerializedName("channel_id")
        public String channelId;
        /** 1 文字卡片，2 图片卡片 */
        @SerializedName("card_type")
        public int cardType;
        @SerializedName("is_read")
        public int isRead;
        /** 1 已曝光，0 首次曝光 */
        public transient int isExpose = 1;
        @SerializedName("msg_info")
        private MsgInfo msgInfo;

        public MsgInfo getMsgInfo() {
            return msgInfo;
        }

        public boolean isCardTypeValid() {
            return cardType == 1 || cardType == 2;
        }

        public boolean isRead() {
            return isRead == 1;
        }

        public boolean isExpose() {
            return isExpose == 1;
        }
    }

    public static class MsgInfo {
        public String title;
        public String content;
        public String image;
        @SerializedName("jump_url")
        public String jumpUrl;
        @SerializedName("created_at")
        public long createdAt;
    }
}
