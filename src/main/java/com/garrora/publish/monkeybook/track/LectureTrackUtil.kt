package com.garrora.publish.monkeybook.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

/**
 * 课程列表、课程详情与课件学习埋点
 */
object LectureTrackUtil {

    /** 课程列表曝光；加载失败时 status 为 -1 */
    fun listShow(from: String?, status: Int) {
        val json = JSONObject().apply {
            put("page_from", from ?: "")
            put("status", status)
        }
        BookTrackUtil.track("pv_lecturelist_blank_blank", json)
    }

    fun detailShow(from: String?) {
        BookTrackUtil.track("pv_lecturedetail_blank_blank", JSONObject().put("page_from", from ?: ""))
    }

    fun detailMyWorksClick() {
        BookTrackUtil.track("click_lecturedetail_top_myworks", JSONObject())
    }

    fun componentListClick(title: String?, bookUnionId: String?, functionType: String?) {
        val json = JSONObject().apply {
            put("title", title ?: "")
            put("book_unionid", bookUnionId ?: "")
            put("function_type", functionType ?: "")
        }
        BookTrackUtil.track("click_componentlist_top_report", json)
    }

    fun componentListInteractionClick(title: String?, bookUnionId: String?, name: String?, type: String?, functionType: String?) {
        val json = JSONObject().apply {
            put("title", title ?: "")
            put("book_unionid", bookUnionId ?: "")
            put("interaction_name", name ?: "")
            put("interaction_type", type ?: "")
            put("function_type", functionType ?: "")
        }
        BookTrackUtil.track("click_componentlist_blank_interaction", json)
    }

    fun showCoursewarelearnPv(levelUnionId: String?, bookName: String?, unionId: String?, title: String?, from: String?, coursewareType: String?) {
        val json = JSONObject().apply {
            put("book_unionid", levelUnionId ?: "")
            put("book_name", bookName ?: "")
            put("courseware_id", unionId ?: "")
            put("courseware_name", title ?: "")
            put("page_from", from ?: "")
            put("courseware_type", coursewareType ?: "")
        }
        BookTrackUtil.track("show_coursewarelearn_blank_blank", json)
    }

    fun showCoursewarelearnTimeEnd(levelUnionId: String?, bookName: String?, unionId: String?, title: String?, endType: String?, coursewareType: String?) {
        val json = JSONObject().apply {
            put("book_unionid", levelUnionId ?: "")
            put("book_name", bookName ?: "")
            put("courseware_id", unionId ?: "")
            put("courseware_name", title ?: "")
            put("end_type", endType ?: "")
            put("courseware_type", coursewareType ?: "")
        }
        BookTrackUtil.track("show_coursewarelearn_blank_end", json)
    }
}
