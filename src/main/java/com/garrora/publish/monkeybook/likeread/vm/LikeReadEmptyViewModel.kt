package com.garrora.publish.monkeybook.likeread.vm

import com.garrora.publish.common.base.BaseViewModel

/**
 * 爱读“暂无作品”页：无数据加载
 */
class LikeReadEmptyViewModel : BaseViewModel()
