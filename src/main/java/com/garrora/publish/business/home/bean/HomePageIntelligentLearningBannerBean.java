/*
 * Holds one banner entry read by Gson, with snake_case JSON keys mapped to camelCase fields
 * through SerializedName.
 */
package com.garrora.publish.business.home.bean;

import com.google.gson.annotations.SerializedName;

public class HomePageIntelligentLearningBannerBean {
    /**
     * Has no SerializedName, so Gson reads it from the key title itself.
     */
    public String title;
    @SerializedName("title_show_img")
    public String titleShowImg;
    @SerializedName("title_active_img")
    public String titleActiveImg;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("jump_url")
    public String jumpUrl;

    // 数据源位置
    public int curPos;

    /**
     * Concatenates every field, including curPos, into a single line.
     */
    @Override
    public String toString() {
        return "IntelligentLearningBannerBean{" +
                "title='" + title + '\'' +
                ", titleShowImg='" + titleShowImg + '\'' +
                ", titleSelectImg='" + titleActiveImg + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", curPos=" + curPos +
                '}';
    }
}
