/*
 * Stage ability through which the host builds a video player proxy from a given video model.
 */
package com.garrora.publish.framework.hostAbility.stage

import com.garrora.publish.framework.hostAbility.model.IPBStageHostInjectVideoModel

interface IPBStageHostInjectVideoPlayer: IPBStageAbility {
    /**
     * 根据 data 创建一个视频播放器
     */
    fun createBookVideoPlayer(data: IPBStageHostInjectVideoModel): IPBStageHostInjectVideoPlayerProxy
}
