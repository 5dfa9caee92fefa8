/*
 * Holds one scanned content item as parsed from JSON and exposes it through VideoPlayInfoInterface
 * for playback. String flags and counters become booleans and display counts, with fixed fallbacks
 * when parsing fails. Playable URLs are rebuilt by parsing the AESUtils domain config into
 * BookComConfigBean.Domain and decoding the stored source paths with its values. getPlayUrl,
 * setAudioSrc and List.setNativeSrc each repeat that step. Nested List entries carry the same
 * content keys for child items shown in a multi-type adapter, and each Items entry carries a
 * number, a size and a URL.
 */
package com.garrora.publish.monkeybook.main.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.BookScanResultFidBean;
import com.garrora.publish.common.bean.VideoPlayInfoInterface;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.framework.utils.GsonUtil;

import java.io.Serializable;

public class BookScanResultBean implements Serializable, VideoPlayInfoInterface {
    public String column_id;
    public String min_column_id;
    public String min_column_unionid;
    public String content_id;
    public String unionid;
    public String title;
    public String updated_at;
    public String visit_total;
    public String resource_src;
    public String audioSrc;
    public String resource_vod_src;
    public String type;
    public String good_img;
    public String type_name;
    public String source_icon_img;
    public String like_cnt;
    public String like_status;
    public String watch_cnt;
    public String data_switch;
    public String question_url;
    public String recommendation_url;
    public java.util.List<List> list;
    public java.util.List<Items> items;
    public String is_try;
    public int is_dot;
    public boolean is_central = false;
    public Integer download;
    public String book_chapter_unionid;
    public String book_unit_unionid;
    public String book_lecture_unionid;
    public String book_grade_unionid;
    public String source_number_id;
    public int intelligent_recommendation;
    public int book_unit_content_type;
    public String sn;
    public String page_style;
    /**
     * Defaults to 1, and video_player_type defaults to 0, when the parsed data leaves them unset.
     */
    public int video_source_type = 1;

    public int video_player_type = 0;
    public java.util.List<BookScanResultFidBean> source_list;
    public String cocos_view_mode;

    /**
     * True when intelligent_recommendation is 0, which is also its value when the field is absent.
     */
    public boolean isOPenIntellirence() {
        return intelligent_recommendation == 0;
    }

    public boolean isTry() {
        // Only the exact string "1" returns true; null or any other value returns false.
        return TextUtils.equals("1", is_try);
    }

    /**
     * True if either source is set. getPlayUrl uses the same test to choose between null and a
     * URL.
     */
    public boolean isHasPlayUrl() {
        if (!TextUtils.isEmpty(resource_vod_src) || !TextUtils.isEmpty(resource_src))
            return true;
        else
            return false;
    }

    /**
     * 音频
     */
    public boolean isHasAudioPlayUrl() {
        if (!TextUtils.isEmpty(resource_src))
            return true;
        else
            return false;
    }


    public boolean isHasUrl() {
        if (!TextUtils.isEmpty(question_url))
            return true;
        else
            return false;
    }


    public boolean isShowDownload() {
        return download != null && download == 1;
    }


    public boolean isShowWatchGood() {
        // A missing or non-numeric data_switch makes parseInt throw, and the method then defaults
        // to true; "0" gives false.
        try {
            return Integer.parseInt(data_switch) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    public boolean isLike() {
        // Unlike isShowWatchGood, a missing or non-numeric like_status defaults to false.
        try {
            return Integer.parseInt(like_status) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The count is normalised through int: "12" gives "12", while null or "abc" gives "0".
     */
    public String getLikeCount() {
        int noRealCnt = 0;
        try {
            noRealCnt = Integer.parseInt(like_cnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(noRealCnt);
    }


    public String getWatchCount() {
        // Same normalisation as getLikeCount, applied to watch_cnt.
        int watchRealCnt = 0;
        try {
            watchRealCnt = Integer.parseInt(watch_cnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(watchRealCnt);
    }


    public static class Items {
        public Integer no;
        public Integer width;
        public Integer height;
        public String url;
    }


    public static class List implements Serializable, MultiItemEntity {
        /**
         * Item types for the multi-type adapter. itemType starts at 0, so an entry is
         * TYPE_DATA_HAS unless it is set to TYPE_DATA_EMPTY.
         */
        public static final int TYPE_DATA_EMPTY = -1;
        public static final int TYPE_DATA_HAS = 0;
        public int itemType;
        /**
         * The X-suffixed fields are mapped by SerializedName onto the same JSON keys as the outer
         * bean's fields.
         */
        @SerializedName("title")
        public String titleX;
        @SerializedName("good_img")
        public String good_imgX;
        @SerializedName("resource_src")
        public String resource_srcX;

        @SerializedName("resource_vod_src")
        public String resource_vod_srcX;

        public String nativeSrc;
        @SerializedName("type")
        public String typeX;
        public String sn;
        @SerializedName("watch_cnt")
        public String watch_cntX;
        @SerializedName("like_cnt")
        public String like_cntX;
        @SerializedName("unionid")
        public String unionidX;
        @SerializedName("content_id")
        public String content_idX;
        public String index;
        public String view_status;
        public String view_text;
        public String nry_question_id;
        public int is_dot;
        public java.util.List<BookScanResultFidBean> source_list;

        public void setNativeSrc() {
            try {
                BookComConfigBean.Domain bean = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
                // Decodes resource_srcX with the domain config values. An empty source or a null
                // decode result leaves nativeSrc as "". Any exception is printed and leaves
                // nativeSrc unchanged.
                nativeSrc = TextUtils.isEmpty(resource_srcX)? "" : AESUtils.decode(resource_srcX, bean.k, bean.i);
                if(nativeSrc == null) nativeSrc = "";

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean isReadFinish() {
            // Only a view_status of "1" counts as read; null gives false.
            return view_status != null && view_status.equals("1");
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    @Override
    public String toString() {
        // Prints only the fields up to is_try; later fields are left out.
        return "BookScanResultBean{" +
                "column_id='" + column_id + '\'' +
                ", min_column_id='" + min_column_id + '\'' +
                ", content_id='" + content_id + '\'' +
                ", unionid='" + unionid + '\'' +
                ", title='" + title + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", visit_total='" + visit_total + '\'' +
                ", resource_src='" + resource_src + '\'' +
                ", resource_vod_src='" + resource_vod_src + '\'' +
                ", type='" + type + '\'' +
                ", good_img='" + good_img + '\'' +
                ", type_name='" + type_name + '\'' +
                ", source_icon_img='" + source_icon_img + '\'' +
                ", like_cnt='" + like_cnt + '\'' +
                ", like_status='" + like_status + '\'' +
                ", watch_cnt='" + watch_cnt + '\'' +
                ", data_switch='" + data_switch + '\'' +
                ", question_url='" + question_url + '\'' +
                ", recommendation_url='" + recommendation_url + '\'' +
                ", list=" + list +
                ", is_try=" + is_try +
                '}';
    }

    @Override
    public boolean getIsCentral() {
        return is_central;
    }

    public void setIsCentral(boolean isCentral) {
        this.is_central = isCentral;
    }

    @Override
    public int getIs_dot() {
        return is_dot;
    }

    @Override
    public String getSource_number_id() {
        return source_number_id;
    }

    @Override
    public String getMin_column_unionid() {
        return min_column_unionid;
    }

    @Override
    public boolean isSingleOne() {
        // Always false for this bean.
        return false;
    }

    @Override
    public String getColumn_id() {
        return column_id;
    }

    @Override
    public String getMin_column_id() {
        return min_column_id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSn() {
        return sn;
    }

    @Override
    public String getContent_id() {
        return content_id;
    }

    @Override
    public String getContent_type() {
        return type;
    }

    @Override
    public String getUnionId() {
        return unionid;
    }

    @Override
    public String getBookId() {
        // The book id is column_id, the same value getColumn_id returns.
        return column_id;
    }

    @Override
    public int getVideo_source_type() {
        return video_source_type;
    }

    @Override
    public int getVideo_player_type() {
        return video_player_type;
    }

    public void setAudioSrc() {
        BookComConfigBean.Domain bean = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
        // Same decoding as List.setNativeSrc, but with no exception handling and no conversion of
        // a null decode result to "".
        audioSrc = TextUtils.isEmpty(resource_src) || bean == null ? "" : AESUtils.decode(resource_src, bean.k, bean.i);
    }

    @Override
    public String getPlayUrl() {
        // Three outcomes: "" when the domain config is an empty string, null when both sources are
        // empty, and otherwise a decoded prefix followed by the decoded source path.
        if ("".equals(AESUtils.getASEDomain())) {
            return "";
        }
        BookComConfigBean.Domain bean = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
        if (TextUtils.isEmpty(resource_vod_src) && TextUtils.isEmpty(resource_src)) {
            return null;
        } else if (!TextUtils.isEmpty(resource_src)) {
            return AESUtils.decode(bean.m, bean.k, bean.i) + AESUtils.decode(resource_src, bean.k, bean.i);
        } else {
            return AESUtils.decode(bean.u, bean.k, bean.i) + AESUtils.decode(resource_vod_src, bean.k, bean.i);
        }
    }

    @Override
    public java.util.List<BookScanResultFidBean> getFidList() {
        return source_list;
    }

    @Override
    public String getFirstPlayFid() {
        String fid = "";
        // Returns the first non-empty fid, skipping null entries and empty fids. For example,
        // [null, fid "", fid "a7"] gives "a7". A list with no usable fid, or a null or empty list,
        // gives "".
        if(source_list == null || source_list.isEmpty()) return fid;

        for(BookScanResultFidBean bean : source_list) {
            fid = bean != null && !TextUtils.isEmpty(bean.fid) ? bean.fid : "";
            if(!TextUtils.isEmpty(fid)) break;
        }
        return fid;
    }
}
