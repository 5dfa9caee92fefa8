/*
 * Converts an audio list into the Album and AlbumMusic models; getAlbum builds the album and fills
 * its musics through getAlbumMusicList.
 */
package com.garrora.publish.monkeybook.main.bean

import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusic

data class AudioListBean(
    var audio_list: List<AudioList>? = null,
    var start_at: String? = null,
    var end_at: String? = null

) {
    /**
     * Returns null, not an empty list, when audio_list is null; audio_src fills both audioUrl and
     * resourceSrc.
     */
    fun getAlbumMusicList(): List<AlbumMusic>? {
        return this.audio_list?.map {
            AlbumMusic().apply {
                this.unionId = it.audio_unionid
                this.coverUrl = it.audio_cover
                this.audioUrl = it.audio_src
                this.resourceSrc = it.audio_src
                this.title = it.audio_title
                this.duration = it.audio_duration.toLong()
            }
        }
    }

    fun getAlbum(bookId: String? = null, lectureUnionId: String? = null): Album {
        return Album().apply {
            // bookId is stored as the album's levelUnionId.
            this.levelUnionId = bookId
            this.lectureUnionId = lectureUnionId
            this.musics = getAlbumMusicList()
        }
    }
}
