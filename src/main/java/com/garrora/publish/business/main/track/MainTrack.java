/*
 * Records tracking events for the new-user guide, profile completion, one-click login, the
 * activated list, the message center, the home coupon bar and the promotion popup. Every event
 * starts from obj, which fills the five standard fields. Methods with extra data add more keys to
 * that object before passing it to track(JSONObject). The send key is read back from the object
 * itself, so extra keys never change it. Every JSONException is caught and printed, so a failed
 * event is skipped without notifying the caller.
 */
package com.garrora.publish.business.main.track;

import com.garrora.publish.business.main.bean.MainCouponUnusedBean;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关页面埋点：新手引导、完善信息、一键登录、已激活列表、消息中心、首页优惠券条、推广弹窗
 */
public class MainTrack {

    /**
     * Builds the shared five-field event object. With Android's org.json, putting a null value
     * removes that key instead of storing null.
     */
    private static JSONObject obj(String eventType, String page, String module, String button, String eventName) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("page_name", page);
        obj.put("module_name", module);
        obj.put("button_name", button);
        obj.put("event_type", eventType);
        obj.put("event_name", eventName);
        return obj;
    }

    /**
     * Rebuilds the key from the object's own fields, for example "show_home_couponstip_blank". If
     * any of the four fields is missing, getString throws JSONException. This includes a field
     * removed by a null put, such as a null button passed to clickHomeCouponstipBlank. The caller
     * catches the exception and the event is not sent.
     */
    private static void track(JSONObject obj) throws JSONException {
        BookTrackUtil.track(obj.getString("event_type") + "_" + obj.getString("page_name") + "_"
                + obj.getString("module_name") + "_" + obj.getString("button_name"), obj);
    }

    /**
     * Used by events that carry no extra fields; it wraps both steps so that callers need no try
     * block.
     */
    private static void track(String eventType, String page, String module, String button, String eventName) {
        try {
            track(obj(eventType, page, module, button, eventName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void pvNewguideBlankBlankTrack() {
        track("pv", "newguide", "blank", "blank", "新手引导页pv");
    }

    /**
     * Although the name starts with pv, this sends a click event; the page argument goes into
     * "content".
     */
    public static void pvNewGuideBlankCloseTrack(String page) {
        try {
            JSONObject obj = obj("click", "newguide", "blank", "close", "新手引导页-跳过点击");
            obj.put("content", page);
            track(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a pv event for the profile page, with the step stored in "content".
     */
    public static void pvUserInfoRegBlankSkipTrack(String step) {
        try {
            JSONObject obj = obj("pv", "userinforeg", "blank", "blank", "完善信息页pv");
            obj.put("content", step);
            track(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void clickUserInfoRegBlankSkipTrack(String step) {
        try {
            JSONObject obj = obj("click", "userinforeg", "blank", "skip", "完善信息页-跳过点击");
            obj.put("content", step);
            track(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Three extra keys are added. A null gradeName, buttonName or jumpUrl simply leaves that key
     * out, and the event is still sent.
     */
    public static void clickUserInfoRegGradeSubmitTrack(String gradeName, String buttonName, String jumpUrl) {
        try {
            JSONObject obj = obj("click", "userinforeg", "grade", "submit", "完善信息页-年级提交点击");
            obj.put("content", gradeName);
            obj.put("button_content", buttonName);
            obj.put("jump_url", jumpUrl);
            track(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void clickUserInfoRegInterestOptionTrack(String interestName) {
        try {
            JSONObject obj = obj("click", "userinforeg", "interest", "option", "完善信息页-兴趣标签点击");
            obj.put("content", interestName);
            track(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void oneClickLoginShowTrack() {
        track("show", "oneregister", "blank", "blank", "一键登录弹窗曝光");
    }

    /**
     * The error text goes into "content"; "failure" is used as the button name, so the key is
     * "show_oneregister_blank_failure".
     */
    public static void oneClickOpenLoginFailureTrack(String error) {
        try {
            JSONObject obj = obj("show", "oneregister", "blank", "failure", "一键登录拉起失败");
            obj.put("content", error);
            track(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void PVBookAlreadyReWakeListActivityTrack() {
        track("pv", "alreadyrewake", "blank", "blank", "已激活列表页pv");
    }

    public static void clickBookAlreadyReWakeListActivityTabTrack(String tabName) {
        try {
            JSONObject obj = obj("click", "alreadyrewake", "top", "tab", "已激活列表页-tab点击");
            obj.put("content", tabName);
            track(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void clickLearnBlankBlankTrack() {
        track("click", "learn", "blank", "blank", "底部学习tab点击");
    }

    public static void msgChannelShow() {
        track("pv", "message", "blank", "blank", "消息中心pv");
    }

    /**
     * isShowRed is sent as the string "是" or "否" instead of a boolean.
     */
    public static void msgChannelClick(String channelId, String title, boolean isShowRed, String lastMsgId) {
        try {
            JSONObject obj = obj("click", "message", "channel", "item", "消息中心-频道点击");
            obj.put("channel_id", channelId);
            obj.put("content", title);
            obj.put("is_red", isShowRed ? "是" : "否");
            obj.put("msg_id", lastMsgId);
            track(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void msgSubListShow(String channelId, String title, String latestMessageId) {
        try {
            JSONObject obj = obj("pv", "messagelist", "blank", "blank", "频道消息列表pv");
            obj.put("channel_id", channelId);
            obj.put("content", title);
            obj.put("msg_id", latestMessageId);
            track(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isFirstExpose becomes "是" or "否" under "is_new", matching the flag set by the message-list
     * exposure logic.
     */
    public static void msgSubMsgClick(String channelId, String title, boolean isFirstExpose, String msgId) {
        try {
            JSONObject obj = obj("click", "messagelist", "list", "item", "频道消息列表-消息点击");
            obj.put("channel_id", channelId);
            obj.put("content", title);
            obj.put("is_new", isFirstExpose ? "是" : "否");
            obj.put("msg_id", msgId);
            track(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * bean must be non-null, because its getters are called outside any null check; only
     * JSONException is caught.
     */
    public static void showHomeCouponstipBlank(MainCouponUnusedBean bean) {
        try {
            JSONObject obj = obj("show", "home", "couponstip", "blank", "首页优惠券提示条曝光");
            obj.put("content_id", bean.getId());
            obj.put("content", bean.getCouponTitle());
            track(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The button name is supplied by the caller, so the key changes per button, for example
     * "click_home_couponstip_close" when button is "close".
     */
    public static void clickHomeCouponstipBlank(MainCouponUnusedBean bean, String button) {
        try {
            JSONObject obj = obj("click", "home", "couponstip", button, "首页优惠券提示条点击");
            obj.put("content_id", bean.getId());
            obj.put("content", bean.getCouponTitle());
            track(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void extensionPopupShow(String id) {
        try {
            JSONObject obj = obj("show", "home", "extensionpopup", "blank", "推广弹窗曝光");
            obj.put("content_id", id);
            track(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void extensionPopupContentClick(String id, String title) {
        extensionPopupClick(id, title, "content", "推广弹窗-内容点击");
    }

    public static void extensionPopupCloseClick(String id, String title) {
        extensionPopupClick(id, title, "close", "推广弹窗-关闭点击");
    }

    /**
     * Shared body of the two popup click methods; only the button name and event name differ
     * between them.
     */
    private static void extensionPopupClick(String id, String title, String button, String eventName) {
        try {
            JSONObject obj = obj("click", "home", "extensionpopup", button, eventName);
            obj.put("content_id", id);
            obj.put("content", title);
            track(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
