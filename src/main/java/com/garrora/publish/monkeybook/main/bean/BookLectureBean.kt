package com.garrora.publish.monkeybook.main.bean

import com.google.gson.annotations.SerializedName

/**
 * 书籍下的一讲（一本）
 */
data class BookLectureBean(
    @SerializedName("unionid") val unionId: String = "",
    val title: String = "",
    @SerializedName("cover_img") val coverImg: String? = null,
    @SerializedName("sub_title") val subTitle: String? = null
)
