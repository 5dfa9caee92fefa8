package com.garrora.publish.monkeybook.dictionary.bean

/**
 * 单词：learning_status 1 已掌握，2 未掌握
 */
data class WordBean(
    val id: String? = null,
    val word: String? = null,
    val phonetic: String? = null,
    val interpretation: String? = null,
    val book_unionid: String? = null,
    var learning_status: Int = 0
)
