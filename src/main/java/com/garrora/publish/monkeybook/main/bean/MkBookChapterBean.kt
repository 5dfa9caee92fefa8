/*
 * Book content detail: columns with age ranges, the age settings and the child listening
 * configuration, each list possibly null.
 */
package com.garrora.publish.monkeybook.main.bean

/**
 * 书籍内容详情：栏目列表、年龄配置、儿童听书配置
 */
data class MkBookChapterBean(
    val column_list: List<ColumnList>? = null,
    val xt_age_conf: List<XtAgeConf>? = null,
    val child_book_config: List<ChildBookConfig>? = null,
    val child_listen_name: String? = null,
    val bg_img: String? = null
) {
    /**
     * The age bounds default to 0; typeBgImg is the only var, so it can be filled in after the
     * bean is built.
     */
    data class ColumnList(
        val unionid: String = "",
        val title: String = "",
        val xt_age_min: Int = 0,
        val xt_age_max: Int = 0,
        val learn_content: String = "",
        val raz_cover_img: String? = null,
        var typeBgImg: String? = null
    )

    /**
     * Field names keep the capitalization of the data keys; Age may be null.
     */
    data class XtAgeConf(val Desc: String = "", val Age: Int? = null)

    data class ChildBookConfig(val columnID: String = "")
}
