/*
 * Records the click event for the role-switch popup on the My page. It builds the standard five
 * fields plus the clicked button type, then sends them under a fixed key.
 */
package com.garrora.publish.business.main.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页埋点
 */
public class MinePageTrack {

    /**
     * 角色切换弹窗按钮点击，type 为点击的按钮
     */
    public static void myPageClickMeServerRolePopTrack(int type) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("page_name", "mypage");
            obj.put("module_name", "meserver");
            obj.put("button_name", "rolepop");
            obj.put("event_type", "click");
            obj.put("event_name", "我的页-角色切换弹窗点击");
            // The int is stored as a string, so type 2 is sent as "2".
            obj.put("type", String.valueOf(type));
            BookTrackUtil.track("click_mypage_meserver_rolepop", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
