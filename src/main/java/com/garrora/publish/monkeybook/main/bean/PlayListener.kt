/*
 * Describes one audio track with read-only, nullable fields; extending PlaylistItem lets it be
 * stored wherever a PlaylistItem is expected.
 */
package com.garrora.publish.monkeybook.main.bean

data class PlayListener(val audio_unionid: String? = null,
                        val audio_cover: String? = null,
                        val audio_title: String? = null,
                        val audio_duration: String? = null,
                        val layer_unionid: String? = null,
                        val audio_src: String? = null,
                        val playlist_unionid: String? = null) : PlaylistItem()
