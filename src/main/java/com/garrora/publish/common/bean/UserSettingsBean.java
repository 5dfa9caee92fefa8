/*
 * Serializable user settings whose raw server values are read through boolean helpers.
 */
package com.garrora.publish.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户设置：搜索推荐（search_recommend "1" 开启）、个性化推荐、是否未选年级、留资引导
 */
public class UserSettingsBean implements Serializable {
    public String search_recommend;
    public String userTailNumber;
    /**
     * SerializedName maps the JSON keys isIntellectRecommendOpen and isNoGrade onto these fields.
     */
    @SerializedName("isIntellectRecommendOpen")
    private boolean intellectRecommendOpen;
    @SerializedName("isNoGrade")
    private boolean noGrade;
    private int is_leads;
    private int show_guide_page;

    public boolean isSearchRecommend() {
        return "1".equals(search_recommend);
    }

    public boolean isIntellectRecommendOpen() {
        return intellectRecommendOpen;
    }

    public boolean isNoGrade() {
        return noGrade;
    }

    /**
     * True for any value other than 1, including the default 0.
     */
    public boolean noLeads() {
        return is_leads != 1;
    }

    /**
     * Only 1 shows the guide page.
     */
    public boolean needShowGuidePage() {
        return show_guide_page == 1;
    }
}
