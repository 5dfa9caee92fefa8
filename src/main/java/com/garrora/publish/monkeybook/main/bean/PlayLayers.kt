package com.garrora.publish.monkeybook.main.bean

import com.google.gson.annotations.SerializedName

/**
 * 播放列表
 */
data class PlayLayers(
    @SerializedName("layer_list")
    val layerList: List<PlayLayer> = emptyList(),
    @SerializedName("audio_list")
    val listenerList: List<PlayListener> = emptyList(),
    val parent_title: String? = "",
    val parent_unionid: String? = ""
)
