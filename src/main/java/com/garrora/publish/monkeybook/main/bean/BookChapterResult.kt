package com.garrora.publish.monkeybook.main.bean

/**
 * 单元下的章节列表
 */
data class BookChapterResult(val list: List<Chapter>? = null) {
    /**
     * Both fields default to empty strings rather than null.
     */
    data class Chapter(val book_chapter_unionid: String = "", val title: String = "")
}
