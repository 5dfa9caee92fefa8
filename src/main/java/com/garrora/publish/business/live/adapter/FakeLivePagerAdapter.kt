/*
 * Binds each FakeLiveBean into a FakeLiveView page; the view's tag is set to the bean's position
 * as a string before attachData, so the view carries its position alongside the data.
 */
package com.garrora.publish.business.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.live.bean.FakeLiveBean
import com.garrora.publish.business.live.views.FakeLiveView
import com.garrora.publish.business.market.R

class FakeLivePagerAdapter(data: MutableList<FakeLiveBean>) : BaseQuickAdapter<FakeLiveBean, BaseViewHolder>(R.layout.market_live_fake_view_item, data) {

    override fun convert(helper: BaseViewHolder, item: FakeLiveBean?) {
        if (null == item) {
            return
        }

        val view = helper.getView<FakeLiveView>(R.id.root)
        view?.tag = item.position.toString()
        view?.attachData(item)
    }
}
