/*
 * Builds a JSON object for each map or section event and sends it under a fixed event name through
 * the shared tracker.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

/**
 * 迪士尼地图与课堂环节埋点
 */
object DisneyTrackUtil {

    fun pvDisneyMap(bookUnionId: String?, bookName: String?) {
        // Nulls become empty strings, so both keys are always present.
        val json = JSONObject().apply {
            put("book_unionid", bookUnionId ?: "")
            put("book_name", bookName ?: "")
        }
        BookTrackUtil.track("pv_disneymap_blank_blank", json)
    }

    fun clickDisneyPartSection(sectionName: String?, status: String?) {
        val json = JSONObject().apply {
            put("section_name", sectionName ?: "")
            put("status", status ?: "")
        }
        BookTrackUtil.track("click_disneyclass_top_section", json)
    }
}
