/*
 * Book-level data. SerializedName maps snake_case JSON keys to camelCase properties, and card_list
 * groups lectures under titled cards. The string fields default to "", while the column and image
 * fields may be null.
 */
package com.garrora.publish.monkeybook.main.bean

import com.google.gson.annotations.SerializedName

/**
 * 书籍（级别）信息：书架入口参数，以及 content-detail 返回的卡片与讲列表
 */
data class BookLevelBean(
    @SerializedName("unionid") val unionId: String = "",
    val title: String = "",
    val desc: String = "",
    @SerializedName("bg_color") val bgColor: String = "",
    @SerializedName("bg_img_v") val bgImgV: String = "",
    @SerializedName("bg_img_h") val bgImgH: String = "",
    @SerializedName("column_title") val columnTitle: String? = null,
    @SerializedName("bg_img") val bgImg: String? = null,
    @SerializedName("column_cnt") val columnCnt: Int = 0,
    @SerializedName("card_list") val cardList: List<Card>? = null
) {
    /**
     * Each card holds a title and its lectures as BookLectureBean entries; either may be null.
     */
    data class Card(val title: String? = null, val children: List<BookLectureBean>? = null)
}
