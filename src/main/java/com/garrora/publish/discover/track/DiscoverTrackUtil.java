/*
 * Builds analytics events for the discovery page with the Sensors Data SDK. Each static method
 * fills a JSONObject with fixed labels (event name, module, type, page), the caller's series or
 * feed fields and some current-user values from BookUserManager, then passes it to
 * BookTrackUtil.track under a fixed event key. The methods share no state and can be called in any
 * order. The feed methods also log the payload under the FeedTrack tag before sending it. A
 * JSONException is caught and printed, so a payload that fails to build drops only that one event
 * and does not reach the caller.
 */
package com.garrora.publish.discover.track;

import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.discover.bean.DiscoverFeedItemContent;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策埋点
 */
public class DiscoverTrackUtil {
    private final String TAG = getClass().getSimpleName();
    /**
     * This tag is static so the static feed methods can pass it to BookLogger; the instance TAG
     * above cannot be reached from a static method.
     */
    private static final String TrackTAG = "FeedTrack";

    /**
     * 发现页pv
     */
    public static void discoveryPV(boolean user_vip_status, String tab_name) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "发现页pv");//事件名称
            jsonObject.put("event_type", "pv");//事件类型
            jsonObject.put("page_name", "discovery");//页面名称',
            // A tourist is reported as "未登陆" and any other user as "已登陆". Every method that sends
            // login_status uses this same mapping.
            jsonObject.put("login_status", BookUserManager.getInstance().isTourist() ? "未登陆" : "已登陆");//登陆状态
            // The grade name is read when the event is sent, so after a grade switch the next
            // event reports the new grade. getCurrentUserInfo() must return an object here,
            // because a NullPointerException is not caught by the JSONException handler.
            jsonObject.put("content_class", BookUserManager.getInstance().getCurrentUserInfo().getGradeName());//用户年级
            // The boolean parameter sets user_status: true becomes "vip" and false becomes
            // "not_vip". The separate user_vip_status key on the next line is always sent as an
            // empty string.
            jsonObject.put("user_status", user_vip_status ? "vip" : "not_vip");//用户类型
            jsonObject.put("tab_name", tab_name);//pv页面的tab_name
            jsonObject.put("user_vip_status", "");//用户会员状态
            // Every value in this payload is a string, whether it is literal, mapped from a
            // boolean or read from the user record.
            BookTrackUtil.track("pv_discovery_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发现页俩图pv
     */
    public static void discoveryBannerPV(String series_id, String series_name, String series_grade, String series_subject) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Exposure of a top banner card. It carries the series fields, but
            // series_classification is not sent, unlike the click event below.
            jsonObject.put("event_name", "推荐专辑曝光");//事件名称
            jsonObject.put("module_name", "top");//模块名称
            jsonObject.put("event_type", "pv");//事件类型
            jsonObject.put("page_name", "discovery");//页面名称',
            jsonObject.put("button_name", "banner");//按钮',
            jsonObject.put("login_status", BookUserManager.getInstance().isTourist() ? "未登陆" : "已登陆");//登陆状态
            jsonObject.put("content_class", BookUserManager.getInstance().getCurrentUserInfo().getGradeName());//用户年级
            jsonObject.put("series_id", series_id);//系列id
            jsonObject.put("series_name", series_name);//系列名称
            jsonObject.put("series_grade", series_grade);//系列年级
            jsonObject.put("series_subject", series_subject);//系列科目
            // The banner and series-list keys follow type_page_module_button, with "blank" where a
            // part is missing. For example, the click below (event_type click, module top, button
            // banner) is sent as click_discovery_top_banner.
            BookTrackUtil.track("pv_discovery_top_banner", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发现页俩图点击
     */
    public static void discoveryBannerClick(String series_id, String series_name, String series_grade, String series_subject, String series_classification) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "点击推荐专辑卡片");//事件名称
            jsonObject.put("module_name", "top");//模块名称
            jsonObject.put("event_type", "click");//事件类型
            jsonObject.put("page_name", "discovery");//页面名称',
            jsonObject.put("button_name", "banner");//按钮',
            jsonObject.put("login_status", BookUserManager.getInstance().isTourist() ? "未登陆" : "已登陆");//登陆状态
            jsonObject.put("content_class", BookUserManager.getInstance().getCurrentUserInfo().getGradeName());//用户年级
            jsonObject.put("series_id", series_id);//系列id
            jsonObject.put("series_name", series_name);//系列名称
            jsonObject.put("series_grade", series_grade);//系列年级
            jsonObject.put("series_subject", series_subject);//系列科目
            // series_classification is added only on click events and on the member-content
            // exposure, not on the banner exposure.
            jsonObject.put("series_classification", series_classification);//探索与精选的tab
            BookTrackUtil.track("click_discovery_top_banner", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 全部列表点击查看全部
     */
    public static void discoveryAllClick(String series_subject) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "点击查看全部");//事件名称
            jsonObject.put("module_name", "serieslist");//模块名称
            jsonObject.put("event_type", "click");//事件类型
            jsonObject.put("page_name", "discovery");//页面名称',
            jsonObject.put("button_name", "all");//按钮',
            jsonObject.put("login_status", BookUserManager.getInstance().isTourist() ? "未登陆" : "已登陆");//登陆状态
            jsonObject.put("content_class", BookUserManager.getInstance().getCurrentUserInfo().getGradeName());//用户年级
            jsonObject.put("series_subject", series_subject);//系列科目
            // Only the subject is sent here, because "view all" applies to a whole subject list
            // and not to one series.
            BookTrackUtil.track("click_discovery_serieslist_all", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 发现页底部专辑列表点击
     */
    public static void discoverySerieslistClick(String series_id, String series_name, String series_grade, String series_subject, String series_classification) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "点击专辑");//事件名称
            jsonObject.put("module_name", "serieslist");//模块名称
            jsonObject.put("event_type", "click");//事件类型
            jsonObject.put("page_name", "discovery");//页面名称',
            jsonObject.put("login_status", BookUserManager.getInstance().isTourist() ? "未登陆" : "已登陆");//登陆状态
            jsonObject.put("content_class", BookUserManager.getInstance().getCurrentUserInfo().getGradeName());//用户年级
            jsonObject.put("series_id", series_id);//系列id
            jsonObject.put("series_name", series_name);//系列名称
            jsonObject.put("series_grade", series_grade);//系列年级
            jsonObject.put("series_subject", series_subject);//系列科目
            jsonObject.put("series_classification", series_classification);//探索与精选的tab
            BookTrackUtil.track("click_discovery_serieslist_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发现页顶部tab点击
     */
    public static void discoveryTopTabClick(String tab_name) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "发现页面顶部tab点击");//事件名称
            // The module is serieslist, but the event key uses "top". The payload has no grade,
            // and only login status comes from BookUserManager.
            jsonObject.put("module_name", "serieslist");//模块名称
            jsonObject.put("event_type", "click");//事件类型
            jsonObject.put("page_name", "discovery");//页面名称',
            jsonObject.put("tab_name", tab_name);//分类',
            jsonObject.put("login_status", BookUserManager.getInstance().isTourist() ? "未登陆" : "已登陆");//登陆状态
            BookTrackUtil.track("click_discovery_top_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 会员内容
     */
    public static void discoverySeriesListBlank(String series_id, String series_name, String series_grade, String series_subject, String series_classification) {
        try {
            JSONObject jsonObject = new JSONObject();
            // This event reads nothing from BookUserManager: it sends no login_status and no
            // content_class. So it depends only on the arguments passed in.
            jsonObject.put("event_name", "会员内容页专辑曝光");//事件名称
            jsonObject.put("module_name", "serieslist");//模块名称
            jsonObject.put("event_type", "pv");//事件类型
            jsonObject.put("page_name", "discovery");//页面名称',
            jsonObject.put("series_id", series_id);//系列id
            jsonObject.put("series_name", series_name);//系列名称
            jsonObject.put("series_grade", series_grade);//系列年级
            jsonObject.put("series_subject", series_subject);//系列科目
            jsonObject.put("series_classification", series_classification);//探索与精选的tab
            BookTrackUtil.track("pv_discovery_serieslist_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports that one feed item was shown. bean must be non-null, because its getters are called
     * without a check and a NullPointerException is not caught. The three feed-item methods send
     * the user's grade id as grade_id, not the grade name as content_class.
     */
    public static void discoveryFeedItemBlankPv(DiscoverFeedItemContent bean) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "单条内容的PV");//事件名称
            jsonObject.put("module_name", "feed");//模块名称
            jsonObject.put("event_type", "show");//事件类型
            jsonObject.put("page_name", "discovery");//页面名称',
            // The content id is turned into a string, so an id of 1024 is sent as "1024".
            jsonObject.put("idcontent_id", String.valueOf(bean.getContent_id()));//Feed的ID
            jsonObject.put("grade_id", BookUserManager.getInstance().getCurrentUserInfo().getGradeId());//用户年级
            jsonObject.put("titlte_name", bean.getTitle_name());//主标题
            jsonObject.put("column_name", bean.getColumn_name());//栏目名称
            jsonObject.put("category_name", bean.getCategory_name());//分类名称
            jsonObject.put("tag_name", bean.getTag_name());//标签名称

            // The exact JSON is logged just before it is sent. If any put above fails, both the
            // log line and the track call are skipped.
            BookLogger.i(TrackTAG, "Feed单条内容PV: " + jsonObject.toString());
            BookTrackUtil.track("click_discovery_app_feed_PVFEED", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same item fields as the single-item exposure event, plus how long the item stayed on screen.
     */
    public static void discoveryFeedItemBlankStayTime(DiscoverFeedItemContent bean, float staytime) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "FEED单条停留时长");//事件名称
            jsonObject.put("module_name", "time");//模块名称
            jsonObject.put("event_type", "show");//事件类型
            jsonObject.put("page_name", "discovery");//页面名称',
            jsonObject.put("idcontent_id", String.valueOf(bean.getContent_id()));//Feed的ID
            jsonObject.put("grade_id", BookUserManager.getInstance().getCurrentUserInfo().getGradeId());//用户年级
            jsonObject.put("titlte_name", bean.getTitle_name());//主标题
            jsonObject.put("column_name", bean.getColumn_name());//栏目名称
            jsonObject.put("category_name", bean.getCategory_name());//分类名称
            jsonObject.put("tag_name", bean.getTag_name());//标签名称
            // String.valueOf of a float always has a decimal part: 2.5f is sent as "2.5" and 3f as
            // "3.0".
            jsonObject.put("staytime", String.valueOf(staytime));//staytime

            BookLogger.i(TrackTAG, "Feed单条停留时长: " + jsonObject.toString());
            BookTrackUtil.track("pv_discovery_app_feed_staytime", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 关闭
     */
    public static void discoveryFeedItemLeave(DiscoverFeedItemContent bean) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Same item fields as the exposure event, but with event type click, module time and
            // no duration.
            jsonObject.put("event_name", "跳出FEED环节");//事件名称
            jsonObject.put("module_name", "time");//模块名称
            jsonObject.put("event_type", "click");//事件类型
            jsonObject.put("page_name", "discovery");//页面名称',
            jsonObject.put("idcontent_id", String.valueOf(bean.getContent_id()));//Feed的ID
            jsonObject.put("grade_id", BookUserManager.getInstance().getCurrentUserInfo().getGradeId());//用户年级
            jsonObject.put("titlte_name", bean.getTitle_name());//主标题
            jsonObject.put("column_name", bean.getColumn_name());//栏目名称
            jsonObject.put("category_name", bean.getCategory_name());//分类名称
            jsonObject.put("tag_name", bean.getTag_name());//标签名称

            BookLogger.i(TrackTAG, "FEED环节跳出: " + jsonObject.toString());
            BookTrackUtil.track("click_discovery_app_feed_closed", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports the whole feed session with no item fields, so no bean is needed. A totalNum of 12
     * and a staytime of 45f are sent as "12" and "45.0".
     */
    public static void discoveryFeedBlankBrowsTime(int totalNum, float staytime) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "推荐页FEED整体停留时长");//事件名称
            jsonObject.put("module_name", "time");//模块名称
            jsonObject.put("event_type", "show");//事件类型
            jsonObject.put("page_name", "discovery");//页面名称',
            jsonObject.put("grade_id", BookUserManager.getInstance().getCurrentUserInfo().getGradeId());//用户年级
            jsonObject.put("total_num", String.valueOf(totalNum));//个数
            jsonObject.put("browstime", String.valueOf(staytime));//时长

            BookLogger.i(TrackTAG, "推荐页Feed流总时长: " + jsonObject.toString());
            BookTrackUtil.track("pv_discovery_app_feed_browstime", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
