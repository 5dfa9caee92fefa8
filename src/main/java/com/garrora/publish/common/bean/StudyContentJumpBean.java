/*
 * Extends WebCallbackBean with teacher details, a nullable view status, paper and offline practice
 * H5 URLs, and a download field held as a String.
 */
package com.garrora.publish.common.bean;

/**
 * 学习内容页的一个资源（老师、电子书、试卷等），播放时按 WebCallbackBean 使用
 */
public class StudyContentJumpBean extends WebCallbackBean {
    public String teacher_unionid;
    public String teacher_name;
    public String teacher_image;
    public Integer view_status;
    public String paper_h5_url;
    public String offline_practice_h5_url;
    public String download;

    public Integer getView_status() {
        return view_status;
    }
}
