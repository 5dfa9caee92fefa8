/*
 * Carries one team recommendation record parsed by Gson, with its level, message, score, type,
 * control flag, TeacherBottomBean tags, teacher photo strings and level icon.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so readers must handle explicit JSON nulls.
 */
data class SelectedBookTeam(
    @SerializedName("level")
    val level: String? = "",
    @SerializedName("recommend_msg")
    val recommendMsg: String? = "",
    @SerializedName("score")
    val score: Int? = 0,
    @SerializedName("spu_type")
    val spuType: String? = "",
    @SerializedName("control_switch")
    val controlSwitch: Boolean? = false,
    @SerializedName("tag_list")
    val tagList: List<TeacherBottomBean>? = null,
    @SerializedName("teacher_photo")
    val teacherPhoto: List<String>? = null,
    @SerializedName("level_icon")
    val levelIcon: String? = "",
)
