/*
 * Reading-tree book content: header texts and background image, top entry icons, and the column
 * list shown as cards.
 */
package com.garrora.publish.monkeybook.readtree.bean

/**
 * 阅读树书籍：栏目（分级）列表与顶部入口图标
 */
data class ReadingTreeListBean(
    val unionid: String? = null,
    val column_title: String? = null,
    val column_desc: String? = null,
    val bg_img: String? = null,
    val icon_list: List<IconList>? = null,
    val column_list: List<ColumnList>? = null
) {
    /** jump_type 1 字卡，其他为跳转链接 */
    data class IconList(
        val jump_type: Int = 0,
        val icon: String? = null,
        val name: String? = null,
        val jump_urlX: String? = null
    )

    /**
     * expand defaults to false when absent. The card adapter flips it in place, so the state stays
     * on these objects across rebinds.
     */
    data class ColumnList(
        val unionid: String? = null,
        val title: String? = null,
        val sub_title: String? = null,
        val cover_img: String? = null,
        val is_selected: Int? = null,
        var expand: Boolean = false
    )
}
