/*
 * Callable that builds a new PagerSnapHelper on each call, so the list snaps one page per swipe.
 */
package com.garrora.publish.business.live.activity

import androidx.recyclerview.widget.PagerSnapHelper

//主要用于视频直播滑动分页
internal object SnapHelperProvider : (()->PagerSnapHelper){
    override fun invoke(): PagerSnapHelper {
        return PagerSnapHelper()
    }
}
