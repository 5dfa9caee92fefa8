package com.garrora.publish.monkeybook.main.bean

/**
 * 熏听列表分组：type 0 每日推荐，1 带封面分类，2 普通分类
 */
data class XtListData(val type: Int, val title: String, val data: ArrayList<MkBookChapterBean.ColumnList>)
