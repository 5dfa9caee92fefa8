/*
 * Both fields are private strings exposed through getters only, with no setters.
 */
package com.garrora.publish.common.bean;

/**
 * 内容点赞状态：like_status 1 已点赞 2 未点赞
 */
public class BookScanLikeBean {
    private String content_id;
    private String like_status;

    public String getContent_id() {
        return content_id;
    }

    public String getLike_status() {
        return like_status;
    }
}
