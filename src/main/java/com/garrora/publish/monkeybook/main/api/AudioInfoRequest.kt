/*
 * Groups the book grade, lecture and source identifiers with a weekly-recommend value.
 */
package com.garrora.publish.monkeybook.main.api

data class AudioInfoRequest(
    var book_grade_unionid: String,
    val book_lecture_unionid: String,
    var book_source_unionid: String,
    var from_weekly_recommend: Int
)
