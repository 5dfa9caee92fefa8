/*
 * One classroom section. ClassroomActivity picks its fragment from resourceType, isVideo and
 * coursewareType, and matches unionId against the requested resource id to choose the first
 * section. downloadZipConfig describes the package to fetch before courseware runs.
 */
package com.garrora.publish.monkeybook.main.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 课堂资源：课件地址、类型、所属书籍信息与下载配置
 */
public class ClassroomResourceBean implements Serializable {
    public String unionId;
    public String title;
    public String url;
    /** GTCW 课件, GTVD 视频, GTAD 音频, GTPC 图片 */
    public String resourceType;
    public String coursewareType;
    public String evaluationType;
    public String cocosViewMode;
    public String isWorks;
    public Map<String, Object> business_info;
    public String levelUnionId;
    public String lectureUnionId;
    public String unitUnionId;
    public String chapterUnionId;
    public boolean bookIsDisney;
    public boolean hiddenFragmentBackIcon;
    public DownloadZipConfig downloadZipConfig;

    /**
     * Calling equals on the constant makes a null resourceType simply false; only the exact code
     * "GTCW" counts.
     */
    public boolean isCocos() {
        return "GTCW".equals(resourceType);
    }

    /**
     * Only the exact code "GTVD" counts as video; a null type is false.
     */
    public boolean isVideo() {
        return "GTVD".equals(resourceType);
    }

    /**
     * The nested classes are Serializable as well, so the resource can still be serialized when a
     * download config is present.
     */
    public static class DownloadZipConfig implements Serializable {
        public String cwGameResRouter;
        public List<ResData> cwGameResList;
    }

    public static class ResData implements Serializable {
        public String name;
        public String url;
    }
}
