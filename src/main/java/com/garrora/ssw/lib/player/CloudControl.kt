/*
 * Holds process-wide switches that decide whether the ask-a-question entry and the error-book
 * entry are shown, and builds the web URL that entry opens. PlayerRepository.initConfig fills the
 * subject map and the error-book flag after a successful config request. Until then both read as
 * off, so earlier callers get false.
 */
package com.garrora.ssw.lib.player

import com.garrora.ssw.lib.player.entity.GenieVideoEntity
import com.garrora.tiku.api.web.WebBuilder
import java.net.URLEncoder

object CloudControl {
    private var controlEntity: ControlEntity? = null

    private var isShowErrorBookEnter: Boolean = false

    @JvmStatic
    fun getBtnTxt(): String {
        return controlEntity?.btn_text ?: "不是原题，发起提问"
    }

    private var c2bShowMap:Map<String,Int>?= null

    @JvmStatic
    fun isShowC2B(subjectId: Int, isC2b: Boolean = false): Boolean {
        // When isC2b is true the entry is hidden whatever the subject; otherwise the per-subject
        // map decides.
        return if (isC2b) {
            false
        } else {
            isShowC2bBySubject(subjectId)
        }
    }

    fun setC2bShowMap(map: Map<String, Int>?) {
        this.c2bShowMap = map
    }
    fun getC2bShowMap(): Map<String, Int>? {
        return this.c2bShowMap
    }

    fun isShowErrorBookEnter(): Boolean {
        return this.isShowErrorBookEnter
    }

    fun setShowErrorBookEnter(isHas: Boolean) {
        this.isShowErrorBookEnter = isHas
    }

    /**
     * Subject ids are looked up as string keys. With the map {"3":2}, subject 3 gives false. With
     * {"3":1}, subject 3 gives true. A subject missing from a non-empty map gives true. A null or
     * empty map, or subject 0, always gives false.
     */
    private fun isShowC2bBySubject(subjectId: Int): Boolean {
        if (subjectId == 0) {
            return false
        }
        if (c2bShowMap.isNullOrEmpty()) {
            return false
        } else {
            val value = c2bShowMap?.get(subjectId.toString())
            return if (value == null) {
                true
            } else {
                // only a value of 2 hides the entry
                value != 2
            }
        }
    }

    @JvmStatic
    fun getC2bUrl(source: String, searchResult: GenieVideoEntity): String {
        var questionUrl = ""
        // If encoding fails, the exception is swallowed, questionUrl keeps its initial value and
        // the URL is still built.
        try {
            questionUrl = URLEncoder.encode(searchResult.result.image_url, Charsets.UTF_8.name())
        } catch (e: Exception) {
        }
        // The URL carries the question, image, grade and subject ids from the search result plus
        // the caller's source tag.
        return WebBuilder()
            .addQueryParams(
                "question_id" to searchResult.result.question_id,
                "question_id" to searchResult.result.question_id,
                "image_id" to searchResult.result.image_id,
                "question_url" to questionUrl,
                "c2b_source" to source,
                "grade_id" to searchResult.result.grade_id.toString(),
                "subject_id" to searchResult.result.subject_id.toString()
            )
            .path("anytime/ask?webviewStyle=full").obtainRealUrl()
    }
}
