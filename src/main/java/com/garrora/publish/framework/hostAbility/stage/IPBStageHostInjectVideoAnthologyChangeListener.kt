/*
 * Receives the new video model when the injected player switches to another anthology entry.
 */
package com.garrora.publish.framework.hostAbility.stage

import com.garrora.publish.framework.hostAbility.model.IPBStageHostInjectVideoModel

interface IPBStageHostInjectVideoAnthologyChangeListener {
    /**
     * 视频选集已经被切换
     */
    fun onVideoAnthologyChanged(model: IPBStageHostInjectVideoModel)
}
