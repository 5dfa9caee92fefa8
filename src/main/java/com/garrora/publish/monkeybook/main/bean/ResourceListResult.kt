package com.garrora.publish.monkeybook.main.bean

/**
 * 章节资源列表
 */
data class ResourceListResult(val source_list: ArrayList<MkBookChapterResourceListBean.SourceListX>? = null)
