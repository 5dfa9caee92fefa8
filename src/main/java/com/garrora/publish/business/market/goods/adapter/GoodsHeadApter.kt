/*
 * Binds avatar URLs, each loaded as a circular image with a default head drawable. The first row
 * has its root margins zeroed so the list starts flush.
 */
package com.garrora.publish.business.market.goods.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.market.R
import com.garrora.publish.lib.img.ImageLoadingUtil

class GoodsHeadApter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_head, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val ivHead = helper.getView<ImageView>(R.id.ivHead)
        val llRoot = helper.getView<LinearLayout>(R.id.llRoot)
        // adapterPosition is checked at bind time, so only the row currently at index 0 gets the
        // zero margins.
        if(helper.adapterPosition == 0){
            setMargins(llRoot, 0, 0, 0, 0)
        }
        ImageLoadingUtil.loadImgForCircle(mContext,item,R.drawable.ic_select_head_default,ivHead)
    }

}
