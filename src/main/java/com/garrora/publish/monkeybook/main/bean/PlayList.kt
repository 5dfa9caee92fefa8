/*
 * Holds one playlist's title, description, cover, identifiers and play count as mutable fields.
 */
package com.garrora.publish.monkeybook.main.bean

data class PlayList(var playlist_title: String,
        var playlist_description: String,
        var playlist_cover: String,
        var playlist_unionid: String,
        var play_count: Int,
        var unionid: String? = null)
