package com.garrora.publish.monkeybook.utils.interact

/**
 * 互动上报的业务信息
 */
data class BusinessBean(
    var book_grade_unionid: String? = null,
    var book_lecture_unionid: String? = null,
    var unionid: String? = null
)
