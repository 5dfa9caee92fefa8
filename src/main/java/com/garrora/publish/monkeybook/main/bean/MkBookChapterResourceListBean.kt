/*
 * Chapter resources nested two levels deep: source_list groups, each with its own resource_list.
 */
package com.garrora.publish.monkeybook.main.bean

/**
 * 章节资源列表
 */
data class MkBookChapterResourceListBean(
    val source_list: ArrayList<SourceListX>? = null
) {
    data class SourceListX(
        val resource_list: ArrayList<Resource>? = null
    )

    /**
     * Every field has a default, so an absent value reads as "" or 0, never null.
     */
    data class Resource(
        val content_type: String = "",
        val title: String = "",
        val tag_title: String = "",
        val resource_src: String = "",
        val unionId: String = "",
        val media_duration: Long = 0
    )
}
