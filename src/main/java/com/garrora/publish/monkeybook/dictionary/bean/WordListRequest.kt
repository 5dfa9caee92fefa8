package com.garrora.publish.monkeybook.dictionary.bean

/**
 * 词库列表请求：learning_status 0 全部，1 已掌握，2 未掌握
 */
data class WordListRequest(
    val book_unionid: String,
    val learning_status: Int = 0
)
