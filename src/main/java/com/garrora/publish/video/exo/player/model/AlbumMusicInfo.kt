package com.garrora.publish.video.exo.player.model

/**
 * The audio info of one track (bookrack audioinfo): title, cover, source, duration in s, subtitle
 * urls and text, and the player's background, slider and animation images.
 */
class AlbumMusicInfo {
    var unionid: String? = null
    var audio_title: String? = null
    var audio_img: String? = null
    var audio_src: String? = null
    var audio_duration: Long = 0
    var audio_srt: List<String>? = null
    var audio_text: String? = null
    var audio_bg_img: String? = null
    var audio_slide_img: String? = null
    var audio_pag_img: String? = null
}
