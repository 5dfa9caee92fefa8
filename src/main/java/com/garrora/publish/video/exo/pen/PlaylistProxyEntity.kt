/*
 * Parcelable value holding playlist and audio identifiers, a display name, and a position that
 * defaults to zero.
 */
package com.garrora.publish.video.exo.pen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaylistProxyEntity(
    val playlistUnionId: String,//播放单元id
    val audioUnionId: String,//音频id
    val audioName: String,
    val position: Int = 0
) : Parcelable
