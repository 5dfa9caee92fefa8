package com.garrora.publish.common.player.helper

import com.garrora.publish.player.base.BookBasePlayer
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.bean.VideoPlayingInfo
import com.garrora.publish.player.manager.PlayerLiteManager

/**
 * One video slot of a page (goods pictures, recommendations): a new prepare replaces the old
 * playback; the page forwards its lifecycle.
 */
class PlayerHelper {
    private var playerBean: BookPlayerBean? = null
    private var player: BookBasePlayer? = null

    /** [listener] is the old player's completion listener; this player does not call it. */
    fun prepare(bean: BookPlayerBean, listener: Any? = null) {
        playerBean?.let { PlayerLiteManager.getInstance().releasePlayer(it) }
        playerBean = bean
        player = PlayerLiteManager.getInstance().preparePlayer(bean)
    }

    /** The bean now playing. */
    fun getPlayerBean(): Any? = playerBean

    /** Length, position and completion of the current video. */
    fun getVideoPlayerInfo(callback: (VideoPlayingInfo) -> Unit) {
        val p = player
        val info = VideoPlayingInfo()
        if (p != null) {
            info.duration = p.duration
            info.isComplete = p.isState(BookBasePlayer.STATE_COMPLETED)
            info.currentIndex = if (info.isComplete) info.duration else p.currentPosition
        }
        callback(info)
    }

    fun pause() {
        playerBean?.let { PlayerLiteManager.getInstance().pausePlayer(it, true) }
    }

    fun resume() {
        playerBean?.let { PlayerLiteManager.getInstance().resumePlayer(it, true) }
    }

    fun pauseWithLifecycle() {
        playerBean?.let { PlayerLiteManager.getInstance().pausePlayerWithLifecycle(it) }
    }

    fun resumeWithLifecycle() {
        playerBean?.let { PlayerLiteManager.getInstance().resumePlayerWithLifecycle(it) }
    }

    fun release() {
        playerBean?.let { PlayerLiteManager.getInstance().releasePlayer(it) }
        playerBean = null
        player = null
    }
}
