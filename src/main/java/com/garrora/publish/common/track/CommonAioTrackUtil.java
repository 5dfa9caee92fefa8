/*
 * Sends app-wide analytics events: each public method is a fixed event key plus its property
 * names, and each hands an alternating list of names and values to send, which packs them into a
 * JSONObject for BookTrackUtil. Every method sets an event_name property; most hard-code its
 * label, while pdfColumnAboutShowTrack and updateDialogShowTrack take it from the caller.
 * appCloseTrack, clickNewGiftsDialogTrack, pdfColumnAboutShowTrack and updateDialogShowTrack also
 * take the event key from the caller. JSON errors never reach the caller, because send catches
 * them.
 */
package com.garrora.publish.common.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared analytics events; each method builds its properties and sends one event through BookTrackUtil.
 */
public class CommonAioTrackUtil {

    /**
     * Arguments must alternate name, value, name, value, and names are cast to String. The loop
     * stops when no full pair remains, so an odd trailing name is dropped: with ("a", 1, "b") it
     * puts a=1 at i=0, then at i=2 the test 3 < 3 fails. With org.json, a null value removes the
     * name instead of storing it, so a null argument leaves that property out of the event.
     */
    private static void send(String eventKey, Object... keyValues) {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                object.put((String) keyValues[i], keyValues[i + 1]);
            }
            // Reached only when every pair was stored; a JSONException from put skips the event
            // entirely and is only printed.
            BookTrackUtil.track(eventKey, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The My page click events from here on take no arguments and send only the fixed key with its
     * event_name label.
     */
    public static void myPageClickMeOrderAfterSaleTrack() {
        send("click_me_order_after_sale", "event_name", "我的-订单-退款售后");
    }

    public static void myPageClickMeOrderAllTrack() {
        send("click_me_order_all", "event_name", "我的-订单-全部订单");
    }

    public static void myPageClickMeOrderAwaitPayTrack() {
        send("click_me_order_await_pay", "event_name", "我的-订单-待付款");
    }

    public static void myPageClickMeOrderDeliveryTrack() {
        send("click_me_order_delivery", "event_name", "我的-订单-待发货");
    }

    public static void myPageClickMeOrderDoneTrack() {
        send("click_me_order_done", "event_name", "我的-订单-已完成");
    }

    public static void myPageClickMeOrderTakeGoodsTrack() {
        send("click_me_order_take_goods", "event_name", "我的-订单-待收货");
    }

    public static void myPageClickMeQuickLearnCollectTrack() {
        send("click_me_quick_learn_collect", "event_name", "我的-快捷学习-收藏");
    }

    public static void myPageClickMeQuickLearnMaterialsTrack() {
        send("click_me_quick_learn_materials", "event_name", "我的-快捷学习-学习资料");
    }

    public static void myPageClickMeQuickLearnMistakesTrack() {
        send("click_me_quick_learn_mistakes", "event_name", "我的-快捷学习-错题本");
    }

    public static void myPageClickMeQuickLearnReportTrack() {
        send("click_me_quick_learn_report", "event_name", "我的-快捷学习-学习报告");
    }

    public static void myPageClickMeServerAboutUSTrack() {
        send("click_me_server_about_us", "event_name", "我的-服务-关于我们");
    }

    public static void myPageClickMeServerActivateTrack() {
        send("click_me_server_activate", "event_name", "我的-服务-激活商品");
    }

    public static void myPageClickMeServerServiceTrack() {
        send("click_me_server_service", "event_name", "我的-服务-联系客服");
    }

    public static void myPageClickMeTopMessageTrack() {
        send("click_me_top_message", "event_name", "我的-顶部-消息");
    }

    public static void myPageClickMeTopProfileTrack() {
        send("click_me_top_profile", "event_name", "我的-顶部-个人资料");
    }

    public static void myPageClickMeTopSetTrack() {
        send("click_me_top_set", "event_name", "我的-顶部-设置");
    }

    public static void myCouponCLickMeQuickLearnMaterialsTrack() {
        send("click_me_coupon", "event_name", "我的-优惠券");
    }

    /**
     * The page-view event for the My page; it also takes no arguments.
     */
    public static void myPagePvMeBlankBlankTrack() {
        send("show_me_blank_blank", "event_name", "我的-页面曝光");
    }

    public static void mainMyVipClick() {
        send("click_me_vip_card", "event_name", "我的-会员卡-点击");
    }

    public static void showLearnActiveAddTrack() {
        send("show_learn_active_add", "event_name", "学习-激活图书入口曝光");
    }

    /**
     * The show and click events of the activation dialog carry the same page_name property, set
     * from the caller's page.
     */
    public static void activateDialog(String page) {
        send("show_activate_dialog", "page_name", page, "event_name", "激活弹窗曝光");
    }

    public static void activateDialogClick(String page) {
        send("click_activate_dialog", "page_name", page, "event_name", "激活弹窗点击");
    }

    /**
     * The caller chooses the event key, so different close events share these two properties; the
     * duration arrives as a String.
     */
    public static void appCloseTrack(String duration, String eventKey) {
        send(eventKey, "use_duration", duration, "event_name", "APP关闭");
    }

    /**
     * The duration stays a long in the JSON, unlike the String duration in appCloseTrack.
     */
    public static void appColdLaunchTrack(long launchDuration) {
        send("app_cold_launch", "launch_duration", launchDuration, "event_name", "APP冷启动");
    }

    /**
     * Three launch properties are set in the given order; a null source or source name drops that
     * property.
     */
    public static void appLaunchTrack(String launchType, String source, String sourceName) {
        send("app_launch", "launch_type", launchType, "launch_source", source, "launch_source_name", sourceName, "event_name", "APP启动");
    }

    /**
     * The three seven-day rights popup events all carry the same popup_name property.
     */
    public static void showSevenDaysRightsDialogTrack(String name) {
        send("show_seven_days_rights_popup", "popup_name", name, "event_name", "7天权益弹窗曝光");
    }

    public static void clickOkSevenDaysRightsDialogTrack(String name) {
        send("click_seven_days_rights_popup_ok", "popup_name", name, "event_name", "7天权益弹窗-确认点击");
    }

    public static void clickCloseSevenDaysRightsDialogTrack(String name) {
        send("click_seven_days_rights_popup_close", "popup_name", name, "event_name", "7天权益弹窗-关闭点击");
    }

    public static void clickLearnActiveAddTrack(String type) {
        send("click_learn_active_add", "click_type", type, "event_name", "学习-激活图书入口点击");
    }

    /**
     * The exposure event uses a fixed key, while the matching click takes its key from the caller
     * alongside the same popup_title.
     */
    public static void pvShowNewGiftsDialogTrack(String title) {
        send("show_home_popup", "popup_title", title, "event_name", "新人礼弹窗曝光");
    }

    public static void clickNewGiftsDialogTrack(String eventKey, String title) {
        send(eventKey, "popup_title", title, "event_name", "新人礼弹窗点击");
    }

    /**
     * The error code is passed through as a String, unparsed.
     */
    public static void customerLinkError(String code) {
        send("customer_link_error", "error_code", code, "event_name", "客服链接异常");
    }

    /**
     * Seven book properties are sent: the first parameter fills bookid, and learnStatus and
     * isExpire are sent as the caller's Strings, not as booleans.
     */
    public static void learnBookSkuShowTrack(String unionid, String title, String grade, String subject, String semester, String learnStatus, String isExpire) {
        send("show_learn_book_sku", "bookid", unionid, "sku_name", title, "grade", grade, "subject", subject, "semester", semester, "learn_status", learnStatus, "is_expire", isExpire, "event_name", "学习-图书曝光");
    }

    public static void loginPageShow(String source) {
        send("show_login_page", "login_source", source, "event_name", "登录页曝光");
    }

    /**
     * Equity exposure with two separate VIP statuses, paper and solve, plus the text of the shown
     * button.
     */
    public static void mainMyEquityShow(String equityName, String paperStatus, String solveStatus, String buttonText) {
        send("show_me_equity", "equity_name", equityName, "paper_vip_status", paperStatus, "solve_vip_status", solveStatus, "button_name", buttonText, "event_name", "我的-权益曝光");
    }

    public static void mainMyVipShow(String paperVipStatus, String photoSearchVipStatus) {
        send("show_me_vip_card", "paper_vip_status", paperVipStatus, "photo_search_vip_status", photoSearchVipStatus, "event_name", "我的-会员卡曝光");
    }

    /**
     * The click and show events of the My tab both carry is_red_dot as the caller's String.
     */
    public static void mineTabClickTrack(String hasRedDot) {
        send("click_main_tab_me", "is_red_dot", hasRedDot, "event_name", "底部tab-我的点击");
    }

    public static void mineTabShowTrack(String hasRedDot) {
        send("show_main_tab_me", "is_red_dot", hasRedDot, "event_name", "底部tab-我的曝光");
    }

    /**
     * Both the event key and the event_name label come from the caller; no other property is
     * added.
     */
    public static void pdfColumnAboutShowTrack(String eventName, String eventKey) {
        send(eventKey, "event_name", eventName);
    }

    /**
     * Push events: the awaken event records the launch type, and the click event records the push
     * task id.
     */
    public static void pushAwakenApp(String launchType) {
        send("push_awaken_app", "launch_type", launchType, "event_name", "推送唤起APP");
    }

    public static void pushClick(String taskId) {
        send("push_click", "task_id", taskId, "event_name", "推送点击");
    }

    public static void scanResultAudio(String source) {
        send("show_scan_result_audio", "source", source, "event_name", "扫码结果-音频");
    }

    public static void scanResultPdf(String source, String pageName) {
        send("show_scan_result_pdf", "source", source, "page_name", pageName, "event_name", "扫码结果-PDF");
    }

    public static void scanResultVideoClickLike(String source, String likeType) {
        send("click_scan_result_video_like", "source", source, "like_type", likeType, "event_name", "扫码结果-视频点赞");
    }

    /**
     * is_fid_url stays a JSON boolean, not a String.
     */
    public static void scanResultVideoClickSpeed(String speed, boolean isFidUrl) {
        send("click_scan_result_video_speed", "speed", speed, "is_fid_url", isFidUrl, "event_name", "视频倍速点击");
    }

    /**
     * The share channel click and the start-share click send the same five context properties;
     * only the channel click adds share_channel.
     */
    public static void shareChannelClickTrack(String skuName, String channelName, String skuUnid, String cardName, String source, String shareChannel) {
        send("click_share_channel", "sku_name", skuName, "channel_name", channelName, "sku_unid", skuUnid, "card_name", cardName, "source", source, "share_channel", shareChannel, "event_name", "分享渠道点击");
    }

    public static void startShareClickTrack(String channelName, String skuName, String skuUnid, String cardName, String source) {
        send("click_start_share", "channel_name", channelName, "sku_name", skuName, "sku_unid", skuUnid, "card_name", cardName, "source", source, "event_name", "点击分享");
    }

    /**
     * cardType is an Object, so whatever the caller passes, such as a number or a String, goes
     * into the JSON as is; the exposure event carries card_star, where the click event carries
     * button_index.
     */
    public static void starDialogShowTrack(String source, String cardName, String elementType, String star, Object cardType, String columnUnionid) {
        send("show_star_pop_up", "source", source, "card_name", cardName, "element_type", elementType, "card_star", star, "card_type", cardType, "column_unionid", columnUnionid, "event_name", "星卡弹窗曝光");
    }

    public static void starDialogClickTrack(String source, String cardName, String elementType, String buttonIndex, Object cardType, String columnUnionid) {
        send("click_star_pop_up", "source", source, "card_name", cardName, "element_type", elementType, "button_index", buttonIndex, "card_type", cardType, "column_unionid", columnUnionid, "event_name", "星卡弹窗点击");
    }

    /**
     * Generic dialog event where the key, label, type, module and source all come from the caller;
     * event_name is put first here.
     */
    public static void updateDialogShowTrack(String eventName, String eventType, String eventKey, String moduleName, String source) {
        send(eventKey, "event_name", eventName, "event_type", eventType, "module_name", moduleName, "source", source);
    }
}
