/*
 * Chapters under one difficulty. Each count fills its row's book-count label.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.bean

/**
 * 某难度（或搜索结果）下的关卡
 */
data class RazLevelChaptersBean(val list: List<Chapter>? = null) {
    data class Chapter(val unionid: String = "", val title: String = "", val count: Int = 0)
}
