/*
 * Sends lecture list, lecture detail, component list and courseware events through the shared
 * tracker under fixed event names. Properties go as alternating key and value arguments. Null
 * strings become empty strings, so each event carries its full set of keys.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

/**
 * 课程列表、课程详情与课件学习埋点
 */
object LectureTrackUtil {

    /** 课程列表曝光；加载失败时 status 为 -1 */
    fun listShow(from: String?, status: Int) {
        // status goes out as an Int, not as a string.
        BookTrackUtil.track("pv_lecturelist_blank_blank", "page_from", from ?: "", "status", status)
    }

    fun detailShow(from: String?) {
        BookTrackUtil.track("pv_lecturedetail_blank_blank", "page_from", from ?: "")
    }

    fun detailMyWorksClick() {
        BookTrackUtil.track("click_lecturedetail_top_myworks", JSONObject())
    }

    /**
     * Shares the title, book and function_type keys with the interaction event, which adds
     * interaction name and type.
     */
    fun componentListClick(title: String?, bookUnionId: String?, functionType: String?) {
        BookTrackUtil.track("click_componentlist_top_report", "title", title ?: "", "book_unionid", bookUnionId ?: "", "function_type", functionType ?: "")
    }

    fun componentListInteractionClick(title: String?, bookUnionId: String?, name: String?, type: String?, functionType: String?) {
        BookTrackUtil.track("click_componentlist_blank_interaction", "title", title ?: "", "book_unionid", bookUnionId ?: "",
            "interaction_name", name ?: "", "interaction_type", type ?: "", "function_type", functionType ?: "")
    }

    /**
     * The caller's level id is sent under book_unionid, and its unionId and title are sent as
     * courseware id and name.
     */
    fun showCoursewarelearnPv(levelUnionId: String?, bookName: String?, unionId: String?, title: String?, from: String?, coursewareType: String?) {
        BookTrackUtil.track("show_coursewarelearn_blank_blank", "book_unionid", levelUnionId ?: "", "book_name", bookName ?: "",
            "courseware_id", unionId ?: "", "courseware_name", title ?: "", "page_from", from ?: "", "courseware_type", coursewareType ?: "")
    }

    /**
     * Uses the same book, courseware and type keys as the view event, but sends end_type in place
     * of page_from.
     */
    fun showCoursewarelearnTimeEnd(levelUnionId: String?, bookName: String?, unionId: String?, title: String?, endType: String?, coursewareType: String?) {
        BookTrackUtil.track("show_coursewarelearn_blank_end", "book_unionid", levelUnionId ?: "", "book_name", bookName ?: "",
            "courseware_id", unionId ?: "", "courseware_name", title ?: "", "end_type", endType ?: "", "courseware_type", coursewareType ?: "")
    }
}
