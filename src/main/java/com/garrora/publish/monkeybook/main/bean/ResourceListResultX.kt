package com.garrora.publish.monkeybook.main.bean

/**
 * 章节资源列表（新流程，带当前资源）
 */
data class ResourceListResultX(
    val source_list: ArrayList<MkBookChapterResourceListBean.SourceListX>? = null,
    val current_unionid: String? = null
)
