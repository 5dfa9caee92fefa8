package com.garrora.publish.video.exo.player

import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.view.AlbumControlBar

/**
 * The album player's shared parts: the album handed to the player screen, the hosts' data and
 * track listeners, and the bottom control bar of the screen on top and whether it may show.
 */
object AlbumPlayer {

    private var mDataListener: AlbumDataListener? = null
    private var mAudioTrackListener: AudioTrackListener? = null
    private var mControlBar: AlbumControlBar? = null
    private var mCanShowControlBar = false

    /**
     * The album the next player screen plays (its xt_has_album_data extra says one was set).
     */
    val album: Album?
        get() = mAlbum
    private var mAlbum: Album? = null

    val dataListener: AlbumDataListener?
        get() = mDataListener

    val audioTrackListener: AudioTrackListener?
        get() = mAudioTrackListener

    val controlBar: AlbumControlBar?
        get() = mControlBar

    val canShowControlBar: Boolean
        get() = mCanShowControlBar

    fun setAlbum(album: Album?) {
        mAlbum = album
    }

    fun setAlbumDataListener(listener: AlbumDataListener?) {
        mDataListener = listener
    }

    fun setAudioTrackListener(listener: AudioTrackListener?) {
        mAudioTrackListener = listener
    }

    fun setControlBar(bar: AlbumControlBar?) {
        mControlBar = bar
        bar?.visibility = if (mCanShowControlBar) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun setCanShowControlBar(show: Boolean) {
        mCanShowControlBar = show
        mControlBar?.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }
}
