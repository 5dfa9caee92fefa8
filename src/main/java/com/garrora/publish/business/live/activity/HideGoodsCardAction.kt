/*
 * Callable that hides the goods card of the activity's current live view, and does nothing if
 * mLiveView or its get() is null.
 */
package com.garrora.publish.business.live.activity

import com.garrora.publish.business.live.views.FakeLiveView

//隐藏商品信息卡片
internal class HideGoodsCardAction(private val activity: FakeLiveActivity) : (() -> Unit) {
    override fun invoke() {
        activity.mLiveView?.get()?.hideGoodsCard()
    }

}
