/*
 * Holds one audio entry, which AudioListBean converts into an AlbumMusic.
 */
package com.garrora.publish.monkeybook.main.bean

data class AudioList(
    var audio_title: String,
    var audio_unionid: String,
    var audio_cover: String,
    var audio_alias: String,
    var audio_duration: Int,
    var layer_unionid: String,
    var playlist_unionid: String? = null,
    var audio_src: String,
)
