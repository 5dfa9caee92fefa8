/*
 * Supplies the host's video player for a stage: each call builds a new BookVideoPlayFragment from
 * the given model and returns it as the player proxy.
 */
package com.garrora.publish.course.stage

import com.garrora.publish.course.fragment.BookVideoPlayFragment
import com.garrora.publish.framework.hostAbility.model.IPBStageHostInjectVideoModel
import com.garrora.publish.framework.hostAbility.stage.IPBStageHostInjectVideoPlayer
import com.garrora.publish.framework.hostAbility.stage.IPBStageHostInjectVideoPlayerProxy

class IPBStageHostInjectVideoPlayerImpl : IPBStageHostInjectVideoPlayer {

    override fun createBookVideoPlayer(model: IPBStageHostInjectVideoModel): IPBStageHostInjectVideoPlayerProxy {
        return BookVideoPlayFragment.newInstance(model)
    }

}
