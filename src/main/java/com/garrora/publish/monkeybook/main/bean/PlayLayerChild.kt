/*
 * Holds a layer's nested child record: mount type, playlist id, play count and its own union id,
 * all nullable.
 */
package com.garrora.publish.monkeybook.main.bean

import com.google.gson.annotations.SerializedName

data class PlayLayerChild(
    @SerializedName("mount_type")
    val mountType: Int? = null,
    @SerializedName("playlist_unionid")
    val playlistUnionId: String? = null,
    @SerializedName("play_count")
    val playCount: Int? = null,
    @SerializedName("unionid")
    val unionId: String? = null
)
