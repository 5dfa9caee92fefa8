package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * 用户设置：推荐开关（"1" 开启）、是否已选年级、留资引导
 */
public class UserSettingsBean implements Serializable {
    public String search_recommend;
    public String intellect_recommend;
    public int is_no_grade;
    public int is_leads;
    public int show_guide_page;
    public String userTailNumber;

    public boolean isSearchRecommend() {
        return "1".equals(search_recommend);
    }

    public boolean isIntellectRecommendOpen() {
        return "1".equals(intellect_recommend);
    }

    public boolean isNoGrade() {
        return is_no_grade == 1;
    }

    public boolean noLeads() {
        return is_leads != 1;
    }

    public boolean needShowGuidePage() {
        return show_guide_page == 1;
    }
}
