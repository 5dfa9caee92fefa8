/*
 * Holds one scanned book content record parsed from JSON, plus a nested List type for its child
 * entries, and exposes it to players through VideoPlayInfoInterface. Most fields are raw strings.
 * Helper methods turn them into flags and counts and fall back to defaults when parsing fails.
 * Playable URLs are never stored in readable form. getPlayUrl, setAudioSrc and List.setNativeSrc
 * each read a JSON domain config from AESUtils.getASEDomain, parse it with GsonUtil into
 * BookComConfigBean.Domain, and decode resource fields with its k and i values.
 */
package com.garrora.publish.course.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.BookScanResultFidBean;
import com.garrora.publish.common.bean.VideoPlayInfoInterface;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.framework.utils.GsonUtil;

import java.io.Serializable;

public class BookScanResultBean implements Serializable , VideoPlayInfoInterface {

    /**
     * column_id : 107003
     * min_column_id :
     * content_id : 107003001
     * unionid :
     * title :
     * visit_total : 10
     * resource_src :
     * type : 图文
     * good_img :
     * type_name : 点读
     * source_icon_img :
     * like_cnt : 20
     * like_status : 2
     * watch_cnt : 30
     * data_switch : 2
     * question_url :
     * recommendation_url :
     * list : [{"content_id":"1","unionid":"fpgzfyfpgfsg_222","title":"fpgzfpy","visit_total":"100","resource_src":"fpgzfpy","resource_vod_src":"fpgzfpy","type":"fpgzfpy","good_img":"fpgzfpy","watch_cnt":"100","like_cnt":"100","is_lock":"false"}]
     * is_try :
     * jump_url :
     * book_unit_content_type;
     */

    public String column_id;
    public String min_column_id;
    public String content_id;
    public String unionid;
    public String title;
    public String updated_at;
    public String visit_total;
    /**
     * Holds an encoded value that getPlayUrl and setAudioSrc decode. When both this and
     * resource_vod_src are set, this one is used.
     */
    public String resource_src;

    public String resource_vod_src;
    public String question_url;
    public String page_style;

    public String type;
    public String good_img;
    public String type_name;
    public String source_icon_img;
    public String like_cnt;//点赞数量
    public String like_status;//  2  未点赞  1  点赞
    public String watch_cnt;
    /**
     * Parsed by isShowWatchGood, where only the value 1 counts as on.
     */
    public String data_switch;
    public String recommendation_url;
    /**
     * isTry treats only the exact string "1" as a trial. Any other value, or null, is false.
     */
    public String is_try;
    public String jump_url;
    //1为字节2为文字
    public int ai_status;

    public int intelligent_recommendation;//0显示   其他不显示

    public int is_first_activation;//0是  1否

    public int video_type;//视讯源类型  1=oss视讯源；2=三方地址
    public String cocos_view_mode;
    public int video_source_type = 1;//1=vod视讯源；2=三方oss
    public int video_player_type = 0;//播放器类型： 0=VR播放器； 1=普通播放器
    public int is_dot;//1表示显示，0不显示
    public boolean is_central = false;//是否为中央资源 中央资源不允许删除
    public String sn;
    /**
     * Boxed, so it stays null when the key is absent from the JSON.
     */
    public Integer download;//是否可下载 1为可下载 其余不可
    public java.util.List<Items> items;
    /**
     * Never read from the domain prefix. It is filled only by setAudioSrc with the decoded
     * resource_src alone.
     */
    public String audioSrc;
    /**
     * Returned as-is by getFidList and scanned in order by getFirstPlayFid.
     */
    public java.util.List<BookScanResultFidBean> source_list;
    public String book_chapter_unionid;
    public String book_lecture_unionid;
    public String book_unit_unionid;
    public String book_grade_unionid;
    public String book_title;
    public int screen_type;


    public String chapter_landingpage;
    public String chapter_landingpage_resource;
    public String chapter_landingpage_url;
    public int book_unit_content_type;
    /**
     * The element type is the nested List class declared below. Inside this class the simple name
     * List means that nested class, which is why java.util.List is always written in full.
     */
    public java.util.List<List> list;

    @Override
    public int getIs_dot() {
        return is_dot;
    }

    /**
     * Only the value 0 enables the feature. Any other value, including a negative one, returns
     * false.
     */
    public boolean isOPenIntellirence(){
        if(intelligent_recommendation == 0){
            return true;
        }
        return false;
    }
    public boolean isTry(){
        if(TextUtils.equals("1",is_try))
            return true;
        return false;
    }

    @Override
    public String getPlayUrl(){
        // An empty domain config returns an empty string before any parsing. The result is then
        // the decoded prefix joined to the decoded resource. domain.m is paired with resource_src,
        // and domain.u is paired with resource_vod_src.
        if ("".equals(AESUtils.getASEDomain())) {
            return "";
        }
        BookComConfigBean.Domain domain = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
        if (!TextUtils.isEmpty(resource_vod_src) || !TextUtils.isEmpty(resource_src)){
            if (!TextUtils.isEmpty(resource_src)) {
                return AESUtils.decode(domain.m,domain.k,domain.i) + AESUtils.decode(resource_src,domain.k,domain.i);
            } else {
                return AESUtils.decode(domain.u,domain.k,domain.i) + AESUtils.decode(resource_vod_src,domain.k,domain.i);
            }
        }
        // When neither resource field is set, the method returns null. This differs from the empty
        // string returned when the domain config is empty, so callers see two distinct "no URL"
        // results.
        String playUrl = null;
        return playUrl;
    }

    @Override
    public boolean isSingleOne() {
        return false;
    }

    @Override
    public java.util.List<BookScanResultFidBean> getFidList() {
        return source_list;
    }

    @Override
    public String getFirstPlayFid() {
        // Returns the fid of the first non-null entry whose fid is non-empty. For example, [null,
        // fid "", fid "a", fid "b"] yields "a". It returns "" when no entry qualifies.
        if (source_list == null || source_list.isEmpty()){
            return "";
        }
        String firstFid = "";
        for (BookScanResultFidBean bookScanResultFidBean : source_list) {
            if (bookScanResultFidBean != null && !TextUtils.isEmpty(bookScanResultFidBean.fid)){
                firstFid = bookScanResultFidBean.fid;
            } else {
                firstFid = "";
            }
            if (!TextUtils.isEmpty(firstFid)){
                break;
            }
        }
        return firstFid;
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
    public String getTitle() {
        return this.title;
    }
    @Override
    public boolean getIsCentral(){return is_central;}
    public void setIsCentral(boolean isCentral){this.is_central = isCentral;}
    /**
     * Uses the same test as getPlayUrl. A true result here means getPlayUrl takes a decode branch
     * rather than returning null.
     */
    public boolean isHasPlayUrl() {
        return !TextUtils.isEmpty(resource_vod_src) || !TextUtils.isEmpty(resource_src);
    }
    /**
     * Only resource_src counts for audio, which matches what setAudioSrc decodes.
     */
    public boolean isHasAudioPlayUrl() {
        return !TextUtils.isEmpty(resource_src);
    }


    public boolean isHasUrl() {
        return !TextUtils.isEmpty(question_url);
    }

    public boolean isShowDownload(){
        // True only when download equals 1.
        if (download != null && download == 1){
            return true;
        } else {
            return false;
        }
    }
    /**
     * Defaults to true. A parsable value decides the result: "1" gives true and "2" gives false. A
     * null or non-numeric value throws, the exception is caught, and the result stays true.
     */
    public boolean isShowWatchGood(){
        boolean result = true;
        try {
            result = Integer.parseInt(data_switch) == 1;
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null or non-numeric status is caught and reported as not liked.
     */
    public boolean isLike() {
        try {
            return Integer.parseInt(like_status) == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Normalizes the count text. "020" becomes "20", while null or " 20" fails to parse and
     * becomes "0". getWatchCount works the same way.
     */
    public String getLikeCount() {
        int num = 0;
        try {
            num = Integer.parseInt(like_cnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(num);
    }

    public String getWatchCount() {
        int num = 0;
        try {
            num = Integer.parseInt(watch_cnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(num);
    }

    @Override
    public String getColumn_id() {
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

    /**
     * Returns column_id, the same value as getColumn_id.
     */
    @Override
    public String getBookId() {
        return column_id;
    }

    @Override
    public String getMin_column_id() {
        return min_column_id;
    }

    @Override
    public String getMin_column_unionid() {
        return min_column_unionid;
    }

    @Override
    public String getSource_number_id() {
        return source_number_id;
    }

    @Override
    public String getContent_id() {
        return content_id;
    }

    @Override
    public String getContent_type() {
        return this.type;
    }

    public String min_column_unionid;

    public String source_number_id;
    /**
     * All fields are boxed, so any absent JSON key leaves the field null rather than 0.
     */
    public static class Items implements Serializable {
        public Integer height;
        public Integer no;
        public String url;
        public Integer width;

    }
    /**
     * Decodes resource_src without the domain prefix that getPlayUrl adds. An empty resource_src,
     * or an empty domain config, sets audioSrc to "".
     */
    public void setAudioSrc(){
        BookComConfigBean.Domain domain = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
        if(!TextUtils.isEmpty(resource_src) && domain != null){
            this.audioSrc = AESUtils.decode(resource_src,domain.k, domain.i);
        }else{
            this.audioSrc = "";
        }

    }

    @Override
    public String toString() {
        // Prints only the listed string fields and the child list. Video, download, source_list
        // and other later fields are left out.
        return "BookScanResultBean{column_id='" + column_id + "', min_column_id='" + min_column_id + "', content_id='"
                + content_id + "', unionid='" + unionid + "', title='" + title + "', updated_at='" + updated_at
                + "', visit_total='" + visit_total + "', resource_src='" + resource_src + "', resource_vod_src='"
                + resource_vod_src + "', type='" + type + "', good_img='" + good_img + "', type_name='" + type_name
                + "', source_icon_img='" + source_icon_img + "', like_cnt='" + like_cnt + "', like_status='"
                + like_status + "', watch_cnt='" + watch_cnt + "', data_switch='" + data_switch + "', question_url='"
                + question_url + "', recommendation_url='" + recommendation_url + "', list=" + list + ", is_try="
                + is_try + ", jump_url=" + jump_url + "}";
    }

    /**
     * A child entry of the record, shown as a typed item through MultiItemEntity.getItemType.
     */
    public static class List  implements Serializable, MultiItemEntity {
        /**
         * content_id : 1
         * unionid : fpgzfyfpgfsg_222
         * title : fpgzfpy
         * visit_total : 100
         * resource_src : fpgzfpy
         * resource_vod_src : fpgzfpy
         * type : fpgzfpy
         * good_img : fpgzfpy
         * watch_cnt : 100
         * like_cnt : 100
         * is_lock : false
         */
        public static final int TYPE_DATA_EMPTY = -1;
        /**
         * itemType is an int, so when JSON omits it the value is 0, which equals TYPE_DATA_HAS.
         */
        public static final int TYPE_DATA_HAS = 0;
        public int itemType;
        /**
         * Each X-suffixed field is filled from the unsuffixed JSON key named in its SerializedName
         * annotation.
         */
        @SerializedName(value = "content_id")
        public String content_idX;

        @SerializedName(value = "unionid")
        public String unionidX;
        @SerializedName(value = "title")
        public String titleX;

        @SerializedName(value = "resource_src")
        public String resource_srcX;
        @SerializedName(value = "resource_vod_src")
        public String resource_vod_srcX;
        @SerializedName(value = "type")
        public String typeX;
        @SerializedName(value = "good_img")
        public String good_imgX;
        @SerializedName(value = "watch_cnt")
        public String watch_cntX;
        @SerializedName(value = "like_cnt")
        public String like_cntX;
        public String index;

        public String view_status;

        @SerializedName(value = "is_lock")
        public String isLock;
        public String nry_question_id;
        public String view_text;
        public String sn;
        public int is_dot;

        public String nativeSrc;
        /**
         * Works like setAudioSrc but for this entry's resource_srcX. A null decode result is
         * stored as "". Any exception is caught and printed, which leaves nativeSrc at its
         * previous value, null if it was never set.
         */
        public void setNativeSrc(){
          try{
              BookComConfigBean.Domain domain = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain.class);
              if(!TextUtils.isEmpty(resource_srcX)){
                  String srcUrl = AESUtils.decode(resource_srcX,domain.k, domain.i);
                   this.nativeSrc  = srcUrl == null ? "" : srcUrl;
              }else{
                  this.nativeSrc  = "";
              }
          }catch (Exception e){
              e.printStackTrace();
          }

        }
        /**
         * Only the exact string "1" means finished. A null status is false.
         */
        public boolean isReadFinish(){
            return view_status != null && view_status.equals("1");
        }
        @Override
        public int getItemType() {
            return itemType;
        }
        public java.util.List<BookScanResultFidBean> source_list;
    }
}
