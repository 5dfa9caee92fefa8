/*
 * Models one playlist layer entry as a PlaylistItem subtype, with Gson mapping its snake_case JSON
 * keys through SerializedName.
 */
package com.garrora.publish.monkeybook.main.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so keys missing from the JSON stay null.
 */
data class PlayLayer(
    @SerializedName("book_unionid")
    val bookUnionId: String? = null,
    @SerializedName("unionid")
    val unionId: String? = null,
    val section: String? = null,
    val difficulty: String? = null,
    @SerializedName("difficulty_id")
    val difficultyId: Int? = null,
    val title: String? = null,
    val desc: String? = null,
    val img: String? = null,
    val children: PlayLayerChild? = null
) : PlaylistItem()
