/*
 * Binds recommendation tags to market_item_recommend_tag. Each row shows either a text view or an
 * image view, and the other is hidden, based on tagType.
 */
package com.garrora.publish.business.market.recommend

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.market.R
import com.garrora.publish.lib.img.ImageLoadingUtil

class RecommendTagAdapter(data: MutableList<RecommendTag>) :
    BaseQuickAdapter<RecommendTag, BaseViewHolder>(R.layout.market_item_recommend_tag, data) {
    override fun convert(helper: BaseViewHolder, item: RecommendTag) {
        val tvTagText = helper.getView<TextView>(R.id.tvTagText)
        val ivTagImage = helper.getView<ImageView>(R.id.ivTagImage)
        // tagType 1 selects text. Null or any other value selects the image branch, which loads
        // tagPic with a placeholder drawable. Both branches set both visibilities because rows are
        // recycled.
        if (item.tagType != 1) {
            tvTagText.visibility = View.GONE
            ivTagImage.visibility = View.VISIBLE
            ImageLoadingUtil.loadImg(mContext, item.tagPic, R.drawable.common_shape_edeeef_8, ivTagImage)
        }else{
            tvTagText.visibility = View.VISIBLE
            ivTagImage.visibility = View.GONE
            tvTagText.text = item.tagName
        }
    }
}
