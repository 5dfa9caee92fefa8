/*
 * Playback callbacks with empty defaults; implement only the ones needed.
 */
package com.garrora.publish.monkeybook.common.audio.player

/**
 * 音频播放回调
 */
interface AudioPlayerListen {
    fun onStart() {}

    fun onStop(s: String) {}

    fun onError(code: String, error: String) {}
}
