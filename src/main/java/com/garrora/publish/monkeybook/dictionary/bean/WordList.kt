package com.garrora.publish.monkeybook.dictionary.bean

/**
 * 词库列表
 */
data class WordList(
    val list: List<WordBean>? = null,
    val total: Int = 0,
    val learned_num: Int = 0
)
