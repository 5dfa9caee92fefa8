/*
 * Records login-page and one-click-login dialog tracking events. Each public method passes fixed
 * strings to the private track helper, which builds the event object and sends it to
 * BookTrackUtil.track.
 */
package com.garrora.publish.business.main.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页、一键登录弹窗埋点
 */
public class LoginTrack {

    /**
     * Builds a JSON object with the five standard fields. It then sends the object under a key
     * made by joining event type, page, module and button with underscores. For example, ("click",
     * "phoneregister", "top", "phone") gives the key "click_phoneregister_top_phone".
     */
    private static void track(String eventType, String page, String module, String button, String eventName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", page);
            obj.put("module_name", module);
            obj.put("button_name", button);
            obj.put("event_type", eventType);
            obj.put("event_name", eventName);
            BookTrackUtil.track(eventType + "_" + page + "_" + module + "_" + button, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void pvPhoneRegisterBlankBlankTrack() {
        track("pv", "phoneregister", "blank", "blank", "手机号登录页pv");
    }

    public static void clickPhoneRegisterTopPhoneTrack() {
        track("click", "phoneregister", "top", "phone", "手机号登录页-一键登录点击");
    }

    public static void clickPhoneRegisterTopImRegisterTrack() {
        track("click", "phoneregister", "top", "imregister", "手机号登录页-登录点击");
    }

    public static void clickPhoneRegisterTopTouristTrack() {
        track("click", "phoneregister", "top", "tourist", "手机号登录页-游客登录点击");
    }

    public static void clickPhoneRegisterTourPopupAgreeTrack() {
        track("click", "phoneregister", "tourpopup", "agree", "手机号登录页-游客登录确认");
    }

    /**
     * The one-click dialog events reuse the module and button values of the phone login page and
     * differ only in page, "oneregister".
     */
    public static void pvOneRegisterBlankBlankTrack() {
        track("pv", "oneregister", "blank", "blank", "一键登录弹窗pv");
    }

    public static void clickOneRegisterTopPhoneTrack() {
        track("click", "oneregister", "top", "phone", "一键登录弹窗-其他手机号登录点击");
    }

    public static void clickOneRegisterLocalRegisterTrack() {
        track("click", "oneregister", "top", "localregister", "一键登录弹窗-本机号码登录点击");
    }

    public static void clickOneRegisterTopTouristTrack() {
        track("click", "oneregister", "top", "tourist", "一键登录弹窗-游客登录点击");
    }

    public static void clickOneRegisterTourPopupAgreeTrack() {
        track("click", "oneregister", "tourpopup", "agree", "一键登录弹窗-游客登录确认");
    }
}
