package com.garrora.publish.player.bean

/**
 * Snapshot of playback: length and position in ms, and whether it played to the end.
 */
class VideoPlayingInfo(
    var duration: Long = 0L,
    var currentIndex: Long = 0L,
    var isComplete: Boolean = false
)
