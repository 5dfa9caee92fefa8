/*
 * Tracks the recognition-rate page view and the accuracy choice. Each is sent as a JSON object
 * carrying the book id and name, with nulls replaced by empty strings.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

/**
 * 识别率设置页埋点
 */
object EvalAccuracyTrackUtil {

    fun pvRecognitionrateBlankBlank(bookUnionId: String?, bookName: String?) {
        val json = JSONObject().apply {
            put("book_unionid", bookUnionId ?: "")
            put("book_name", bookName ?: "")
        }
        BookTrackUtil.track("pv_recognitionrate_blank_blank", json)
    }

    /**
     * accuracy is sent as the caller's string, or empty when null, next to the same book keys as
     * the page view.
     */
    fun clickRecognitionrateSetAccuracy(bookUnionId: String?, bookName: String?, accuracy: String?) {
        val json = JSONObject().apply {
            put("book_unionid", bookUnionId ?: "")
            put("book_name", bookName ?: "")
            put("accuracy", accuracy ?: "")
        }
        BookTrackUtil.track("click_recognitionrate_blank_setaccuracy", json)
    }
}
