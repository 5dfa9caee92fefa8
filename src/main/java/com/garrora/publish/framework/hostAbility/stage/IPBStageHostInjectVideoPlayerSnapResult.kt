/*
 * Callback that receives a captured frame bitmap, its size and the playback position.
 */
package com.garrora.publish.framework.hostAbility.stage

import android.graphics.Bitmap

interface IPBStageHostInjectVideoPlayerSnapResult {
    /**
     * 截帧结果回调
     */
    fun onSnapShot(bm: Bitmap, with: Int, height: Int, videoProgress: Long)
}
