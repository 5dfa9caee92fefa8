package com.garrora.publish.business.live.vm

import com.garrora.publish.common.base.BaseViewModel

/**
 * desc: 发布假直播评论viewModel
 */

class FakeLiveAddCommentViewModel : BaseViewModel() {


}
