/*
 * Holds one unit's detail: display titles, image URLs, a list colour string, start and end values
 * kept as strings, and resources. Resources can sit at the top level or under chapter info, which
 * can also hold a tree of children.
 */
package com.garrora.publish.monkeybook.mobiaids.bean

import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean

/**
 * 单元详情：专辑标题、播放器图片与资源列表
 */
data class MkDetailUnitBean(
    val book_grade_title: String? = null,
    val book_lecture_title: String? = null,
    val audio_bg_img: String? = null,
    val audio_pag_img: String? = null,
    val audio_slide_img: String? = null,
    val audio_list_color: String? = null,
    val player_bg_img: String? = null,
    val column_img: String? = null,
    val start_at: String? = null,
    val end_at: String? = null,
    val chapter_info: ChapterInfo? = null,
    val source_list: ArrayList<MkBookChapterResourceListBean.SourceListX>? = null
) {
    data class ChapterInfo(
        val title: String? = null,
        val column_img: String? = null,
        val source_list: ArrayList<MkBookChapterResourceListBean.SourceListX>? = null,
        val child: ArrayList<Child>? = null
    ) {
        /**
         * A child can contain further children, so walking the tree needs recursion. Any list at
         * any level may be null.
         */
        data class Child(
            val title: String? = null,
            val unionid: String? = null,
            val source_list: ArrayList<MkBookChapterResourceListBean.SourceListX>? = null,
            val child: ArrayList<Child>? = null
        )
    }
}
