/*
 * Holds one section entry as strings; Gson maps the snake_case keys through SerializedName, and
 * each field defaults to empty.
 */
package com.garrora.publish.monkeybook.main.bean

import com.google.gson.annotations.SerializedName

data class SectionTab(
    @SerializedName("book_unionid") val bookUnionId: String = "",
    val difficulty: String = "",
    @SerializedName("difficulty_id") val difficultyId: String = "",
    val section: String = ""
)
