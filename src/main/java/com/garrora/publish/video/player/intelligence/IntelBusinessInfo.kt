package com.garrora.publish.video.player.intelligence

/**
 * One video of the intelligent-explanation sequence as the control view shows it; positions and
 * duration in ms.
 */
data class IntelBusinessInfo(
    var videoId: String? = null,
    var mediaId: String? = null,
    var title: String? = null,
    var curPosition: Int = 0,
    var duration: Int = 0
)
