/*
 * Reports analytics events for the video display page: each public method pairs a fixed event id
 * with a map of string properties and passes both to videoTrack. videoTrack copies the map into a
 * JSONObject and hands it to BookTrackUtil.track. The object holds no state, so the methods can be
 * called in any order and from any caller that has the needed values.
 */
package com.garrora.publish.business.intelligence.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

// 神策埋点类
object IntelVideoTrack {
    // 数据埋点字段：页面名称：avideodisplay
    // 事件类型：pv
    fun xppVideoPageView() {
        // Only page name and event type are sent; the event id repeats them with "blank" filling
        // the module and button slots.
        videoTrack(
            "pv_avideodisplay_blank_blank",
            mutableMapOf(
                "page_name" to "avideodisplay",
                "event_type" to "pv"
            )
        )
    }

    // 数据埋点字段：页面名称：avideodisplay
    // 模块名称：popuprenew
    // 事件类型：show
    // 内容：权益文案,按钮文案
    // 授权类型：体验权益/正式权益
    fun xppRightsPopShow(rightsText: String, btnText: String, isExperience: Boolean) {
        // content joins the two texts with a comma, so rightsText "A" and btnText "B" send "A,B".
        // authority_type sends "体验权益" when isExperience is true and "正式权益" when it is false.
        videoTrack(
            "show_avideodisplay_popuprenew_blank",
            mutableMapOf(
                "page_name" to "avideodisplay",
                "module_name" to "popuprenew",
                "event_type" to "show",
                "content" to rightsText + "," + btnText,
                "authority_type" to if (isExperience) "体验权益" else "正式权益"
            )
        )
    }

    // 数据埋点字段：页面名称：avideodisplay
    // 模块名称：popuprenew
    // 按钮名称：options
    // 事件类型：click
    // 事件id：click_avideodisplay_popuprenew_options
    // 事件名称：点击续费引导弹窗
    // photosearchvipstatus：会员状态
    fun xppRightsPopClose(content: String, photoSearchVipStatus: String) {
        // Both content and photoSearchVipStatus are passed through as given, with no check for
        // empty values.
        videoTrack(
            "click_avideodisplay_popuprenew_options",
            mutableMapOf(
                "page_name" to "avideodisplay",
                "module_name" to "popuprenew",
                "button_name" to "options",
                "event_type" to "click",
                "event_name" to "点击续费引导弹窗",
                "content" to content,
                "photosearchvipstatus" to photoSearchVipStatus
            )
        )
    }

    // 数据埋点字段：页面名称：avideodisplay
    // 模块名称：probation
    // 事件类型：show
    // 事件id：show_avideodisplay_probation_blank
    // 事件名称：曝光试看转化引导弹窗
    fun xppGuidePageShow() {
        // The event id ends in "blank" because a show event has no button.
        videoTrack(
            "show_avideodisplay_probation_blank",
            mutableMapOf(
                "page_name" to "avideodisplay",
                "module_name" to "probation",
                "event_type" to "show",
                "event_name" to "曝光试看转化引导弹窗"
            )
        )
    }

    // 数据埋点字段：页面名称：avideodisplay
    // 模块名称：probation
    // 按钮名称：options
    // 事件类型：click
    // 事件id：click_avideodisplay_probation_options
    // 事件名称：点击试看转化引导弹窗
    fun xppGuidePageClick() {
        // The click event has the same page and module as xppGuidePageShow, so the two can be
        // matched by event id.
        videoTrack(
            "click_avideodisplay_probation_options",
            mutableMapOf(
                "page_name" to "avideodisplay",
                "module_name" to "probation",
                "button_name" to "options",
                "event_type" to "click",
                "event_name" to "点击试看转化引导弹窗"
            )
        )
    }

    // 数据埋点字段：页面名称：avideodisplay
    // 模块名称：popupevaluation
    // 事件类型：show
    // 事件id：show_avideodisplay_popupevaluation_blank
    // 视频id：video_id
    fun xppEvaluationDialogShow(videoId: String) {
        // videoId is the only value that varies, so all dialog events for one video share the same
        // video_id.
        videoTrack(
            "show_avideodisplay_popupevaluation_blank",
            mutableMapOf(
                "page_name" to "avideodisplay",
                "module_name" to "popupevaluation",
                "event_type" to "show",
                "video_id" to videoId
            )
        )
    }

    // 数据埋点字段：页面名称：avideodisplay
    // 模块名称：popupevaluation
    // 按钮名称：options
    // 事件类型：click
    // 事件id：click_avideodisplay_popupevaluation_options
    // 视频id：video_id
    // 内容：点击内容
    fun xppEvaluationDialogClick(videoId: String, content: String) {
        // content carries whatever the caller reports as clicked. It is not checked against a
        // fixed set of values.
        videoTrack(
            "click_avideodisplay_popupevaluation_options",
            mutableMapOf(
                "page_name" to "avideodisplay",
                "module_name" to "popupevaluation",
                "button_name" to "options",
                "event_type" to "click",
                "video_id" to videoId,
                "content" to content
            )
        )
    }

    // 数据埋点字段：页面名称：avideodisplay
    // 模块名称：popupevaluation
    // 按钮名称：options
    // 事件类型：submit
    // 事件id：click_avideodisplay_popupevaluation_submit
    // 视频id：video_id
    // 评价分数：content_score
    // 评价标签：content_label
    fun xppEvaluationDialogSubmit(videoId: String, score: String, labels: String) {
        // score and labels are sent as the caller formats them; several labels must already be
        // joined into the one labels string.
        videoTrack(
            "click_avideodisplay_popupevaluation_submit",
            mutableMapOf(
                "page_name" to "avideodisplay",
                "module_name" to "popupevaluation",
                "button_name" to "options",
                "event_type" to "submit",
                "video_id" to videoId,
                "content_score" to score,
                "content_label" to labels
            )
        )
    }

    // 数据埋点字段：页面名称：avideodisplay
    // 模块名称：popupbuy
    // 事件类型：show
    // 事件id：show_avideodisplay_popupbuy_blank
    fun xppExperienceDialogShow() {
        // Only fixed values are sent, so every show of this dialog produces the same event.
        videoTrack(
            "show_avideodisplay_popupbuy_blank",
            mutableMapOf(
                "page_name" to "avideodisplay",
                "module_name" to "popupbuy",
                "event_type" to "show"
            )
        )
    }

    // 数据埋点字段：页面名称：avideodisplay
    // 模块名称：popupbuy
    // 按钮名称：options
    // 事件类型：click
    // 事件id：click_avideodisplay_popupbuy_options
    fun xppExperienceDialogClick() {
        // Like its show event, this has no variable property; it adds only button_name and a click
        // event type.
        videoTrack(
            "click_avideodisplay_popupbuy_options",
            mutableMapOf(
                "page_name" to "avideodisplay",
                "module_name" to "popupbuy",
                "button_name" to "options",
                "event_type" to "click"
            )
        )
    }

    // 合并神策埋点
    private fun videoTrack(eventName: String, map: Map<String, String>) {
        // Any exception from building the JSON or from the track call is caught and printed, so a
        // failed event never reaches the UI code that called it. The event is lost in that case.
        try {
            val json = JSONObject()
            // Each string pair becomes one JSON field; the event id itself is passed separately
            // and is not a field.
            for ((key, value) in map) {
                json.put(key, value)
            }
            BookTrackUtil.track(eventName, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
