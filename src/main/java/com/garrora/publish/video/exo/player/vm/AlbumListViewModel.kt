package com.garrora.publish.video.exo.player.vm

import com.garrora.publish.common.base.BaseViewModel

/**
 * View model of the album player screen's fragment (its data comes from the activity's model).
 */
class AlbumListViewModel : BaseViewModel()
