/*
 * Sends RAZ level-test and reading-plan analytics events through BookTrackUtil.track, building a
 * fresh JSONObject for each call. The stage events carry one "level" property, and a null level is
 * sent as an empty string. The page-view and book-count events send an empty object.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

/**
 * RAZ 分级测评与阅读计划埋点
 */
object RazTrackUtil {

    fun hmkPvRazTestPage() {
        BookTrackUtil.track("hmk_pv_raztest_blank_blank", JSONObject())
    }

    fun hmkClickStageNext(level: String?) {
        BookTrackUtil.track("hmk_click_raztest_stage_next", JSONObject().put("level", level ?: ""))
    }

    fun hmkPvStageConfirm(level: String?) {
        BookTrackUtil.track("hmk_pv_raztest_stage_confirm", JSONObject().put("level", level ?: ""))
    }

    fun hmkClickStageConfirm(level: String?) {
        BookTrackUtil.track("hmk_click_raztest_stage_confirm", JSONObject().put("level", level ?: ""))
    }

    fun planPv() {
        BookTrackUtil.track("pv_razplan_blank_blank", JSONObject())
    }

    fun planClickBookNum() {
        BookTrackUtil.track("click_razplan_blank_booknum", JSONObject())
    }
}
