package com.garrora.publish.common.track

import java.io.Serializable

/**
 * Live-room context attached to goods events: room, playing video, goods number and whether it was recommended.
 */
data class FakeLiveGoodsTrackBean(
    val roomId: Long,
    val videoId: String,
    val number: Int,
    val recommend: Boolean
) : Serializable
