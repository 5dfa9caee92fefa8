/*
 * Carries one item passed back from a web page in public snake_case fields that match its JSON
 * keys, and exposes it through VideoPlayInfoInterface. Most getters return a field as is, but
 * getBookId maps to big_column_unionid, isSingleOne derives from selections_mode and
 * getFirstPlayFid scans source_list. Play and audio addresses are stored encrypted and decoded on
 * demand with the domain JSON from AESUtils.getASEDomain, so that value must be set before
 * getPlayUrl or setAudioSrc is called. Nested items go in list, and courseware for image questions
 * goes in CourseWareInfo.
 */
package com.garrora.publish.common.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.SerializedName;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.framework.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class WebCallbackBean implements Serializable, VideoPlayInfoInterface {
    //内容类型
    public String content_type = "GTVD";
    //选择模式，2 为只选一个
    public int selections_mode;

    public void setIsCentral(boolean is_central) {
        this.is_central = is_central;
    }

    public boolean is_central = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // 小题标题
    public String title;

    public String image;


    public String getUnionid() {
        return unionid;
    }

    @Override
    public int getIs_dot() {
        return is_dot;
    }

    @Override
    public boolean getIsCentral() {
        return is_central;
    }

    @Override
    public boolean isSingleOne() {
        // Single selection holds only when selections_mode is exactly 2; 0 and every other value
        // mean multiple selection.
        return selections_mode == 2;
    }

    public String big_column_unionid;

    /**
     * 指定到跳转的小题 id
     */
    public String column_id;

    public int big_column_id;

    /**
     * 父页面的唯一 id
     */
    public String unionid;

    /**
     * 是否是小题
     */
    public int is_dot;

    public String getColumn_id() {
        return column_id;
    }

    public String min_column_id;

    /**
     * 小题里面视频 id
     */
    public String min_column_unionid;

    public String content_id;

    /**
     * The parsers construct the bean through its no-arg constructor, so source type 2 and player
     * type 0 stay in place whenever the incoming data leaves these keys out.
     */
    public int video_source_type = 2;

    public int video_player_type = 0;

    public int getVideo_source_type() {
        return video_source_type;
    }

    public int getVideo_player_type() {
        return video_player_type;
    }

    /**
     * The book id is read from big_column_unionid; there is no separate book field.
     */
    public String getBookId() {
        return big_column_unionid;
    }

    public String getMin_column_id() {
        return min_column_id;
    }

    public String getMin_column_unionid() {
        return min_column_unionid;
    }


    public String getSource_number_id() {
        return source_number_id;
    }

    // 业务id
    public String source_number_id;

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getContent_type() {
        return content_type;
    }

    /**
     * 播放地址，优先使用 resource_src，其次 resource_vod_src，均为加密内容
     */
    @Override
    public String getPlayUrl() {
        // An empty domain string returns an empty string, while missing sources further down
        // return null, so callers may see either value.
        if ("".equals(AESUtils.getASEDomain())) {
            return "";
        }
        // From the parsed domain, m is the prefix decoded for resource_src and u the prefix for
        // resource_vod_src, and k and i are the extra arguments to every decode call.
        BookComConfigBean.Domain domain = JSONObject.parseObject(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
        if (TextUtils.isEmpty(resource_vod_src) && TextUtils.isEmpty(resource_src)) {
            return null;
        }
        // resource_src wins when both sources are present, giving decode(m) +
        // decode(resource_src); otherwise the result is decode(u) + decode(resource_vod_src).
        if (!TextUtils.isEmpty(resource_src)) {
            return AESUtils.decode(domain.m, domain.k, domain.i) + AESUtils.decode(resource_src, domain.k, domain.i);
        }
        return AESUtils.decode(domain.u, domain.k, domain.i) + AESUtils.decode(resource_vod_src, domain.k, domain.i);
    }

    public String message_info;

    public int resource_id;

    public String resource_vod_src;

    public String resource_src;

    public String scan_string;

    public String cardId;

    public String sn;

    /**
     * 图片小题对应的课件信息
     */
    public CourseWareInfo courseware_info;

    /**
     * 课件信息
     */
    public static class CourseWareInfo implements Serializable {
        public String courseware_type;
        public String img;
        public List<PicReadDetail> read_detail;
        public String unionid;
        public String evaluation_type;
        public String current_unionid;
        public String desc;
        public Map<String, String> business_info;
        public String is_finish;
        public String cocos_view_mode;
        public String title;
        public String is_new_courseware;
        public String is_selected;
        public String is_work;
        public int stars_num;
        public String url;
    }


    public String skuId;
    /**
     * 任务状态
     */
    public int taskStatus;

    /**
     * 是否锁定
     */
    public String is_lock;
    public String learning_phase;
    /**
     * 视频类型
     **/
    public int video_type;
    public String is_selected;
    public int is_try_see;
    public int screen_type;

    /**
     * Gson fills this field from either the source_list key or the sourceList key.
     */
    @SerializedName(alternate = {"sourceList"}, value = "source_list") public List<BookScanResultFidBean> source_list;
    /**
     * Nested items of the same type, so one callback can carry a tree of items.
     */
    public List<WebCallbackBean> list;

    // 自学Ai状态
    public int ai_status;

    public List<BookScanResultFidBean> getFidList() {
        return source_list;
    }

    /**
     * Returns the first non-empty fid in source_list, skipping null entries, or "" if there is
     * none. Example: entries [null, fid "", fid "a1", fid "b2"] return "a1", and a null or empty
     * list returns "".
     */
    public String getFirstPlayFid() {
        String fId = "";
        if(source_list != null && !source_list.isEmpty()){
            for (BookScanResultFidBean bookScanResultFidBean : source_list) {
                fId = bookScanResultFidBean != null && !TextUtils.isEmpty(bookScanResultFidBean.fid) ? bookScanResultFidBean.fid : "";
                if(!TextUtils.isEmpty(fId)){
                    break;
                }
            }
        }
        return fId;
    }


    @Override
    public String getUnionId() {
        return unionid;
    }

    @Override
    public String getSn() {
        return sn;
    }

    @Override
    public String toString() {
        // Prints identifiers and the still-encrypted sources only; title, source_list and
        // courseware are left out.
        return "WebCallbackBean{" +
                "column_id='" + column_id + '\'' +
                ", min_column_id='" + min_column_id + '\'' +
                ", content_id='" + content_id + '\'' +
                ", message_info='" + message_info + '\'' +
                ", resource_vod_src='" + resource_vod_src + '\'' +
                ", resource_src='" + resource_src + '\'' +
                ", scan_string='" + scan_string + '\'' +
                ", cardId='" + cardId + '\'' +
                ", skuId='" + skuId + '\'' +
                ", is_dot='" + is_dot + '\'' +
                ", taskStatus=" + taskStatus +
                '}';
    }

    /**
     * 音频 url 地址
     */
    public String audioSrc;

    /**
     * Sets audioSrc to the decoded resource_src alone, with no domain prefix, unlike getPlayUrl.
     * It must run before audioSrc is read. An empty source, or a null domain from Gson parsing,
     * leaves audioSrc as "".
     */
    public void setAudioSrc() {
        BookComConfigBean.Domain domain = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
        if(TextUtils.isEmpty(resource_src) || domain == null) {
            audioSrc = "";
            return;
        }
        audioSrc = AESUtils.decode(resource_src, domain.k, domain.i);
    }

    public boolean isLeapType;

    /**
     * 是否有音频地址
     */
    public boolean isHasAudioPlayUrl() {
        // Checks only that resource_src is non-empty; it does not check that a domain is available
        // to decode it.
        return !TextUtils.isEmpty(resource_src);
    }


}
