/*
 * Binds live-room goods rows: each row gets a display number, name, sale price with an optional
 * struck-through line price, cover image, buy button state and background. The number shown
 * depends on highlightIndex, which setHighlightIndex only stores; since only convert reads it, the
 * list has to be rebound after a change for rows to reflect it.
 */
package com.garrora.publish.business.live.adapter

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.live.bean.FakeLiveGoodsBean
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.view.toPrice
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.common.views.roundedImageView.RoundedImageView
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.SpanUtils
import com.garrora.publish.lib.img.ImageLoadingUtil

class LiveGoodsListAdapter(data: List<FakeLiveGoodsBean>) : BaseQuickAdapter<FakeLiveGoodsBean, BaseViewHolder>(R.layout.market_item_live_goods_list, data) {

    /**
     * -1 means no highlighted item; any other value is the zero-based index whose number appears
     * on the first row.
     */
    private var highlightIndex = -1

    override fun convert(helper: BaseViewHolder, item: FakeLiveGoodsBean) {
        helper.setVisible(R.id.tvSpeaking, false)
        // With highlightIndex -1, rows are numbered adapterPosition+1. Otherwise row 0 hides the
        // index badge, shows tvSpeaking and the number highlightIndex+1, and other rows show
        // adapterPosition unchanged; for index 3, row 0 reads 4 and row 2 reads 2.
        val goodsCount = when {
            highlightIndex == -1 -> {
                helper.setVisible(R.id.flIndex, true)
                helper.adapterPosition + 1
            }
            helper.adapterPosition == 0 -> {
                val highlightNumber = highlightIndex + 1
                helper.setVisible(R.id.tvSpeaking, true)
                    .setVisible(R.id.flIndex, false)
                highlightNumber
            }
            else -> {
                helper.setVisible(R.id.flIndex, true)
                helper.adapterPosition
            }
        }
        // Both prices are truncated to Long and passed through toPrice; a null price stays null.
        val salePrice = item.minSkuSalePrice?.toLong()?.toPrice()
        val minSkuPrice = item.minSkuLinePrice?.toLong()?.toPrice()
        helper.setText(R.id.tvGoodName, item.spuName)
            .setText(R.id.tvGoodsCount, goodsCount.toString())
        val priceSb = SpanUtils.with(helper.getView<TextView>(R.id.tvPrice))
            .append("¥")
            .setFontSize(ScreenUtil.dip2px(10f), false)
            .setBold()
            .append(DataTransferUtil.getNoMoreThanTwoDigits(salePrice ?: 0.0))
            .setFontSize(ScreenUtil.dip2px(16f), false)
            .setBold()
        // The line price is appended grey and struck through only when it exceeds the sale price;
        // create applies the spans to tvPrice in every case, including when either price is
        // missing.
        if (salePrice != null && minSkuPrice != null) {
            if (salePrice < minSkuPrice) {
                priceSb.append("¥" + DataTransferUtil.getNoMoreThanTwoDigits(minSkuPrice))
                    .setForegroundColor(this.mContext.resources.getColor(R.color.common_color_909CAC))
                    .setFontSize(ScreenUtil.dip2px(10f), false).setStrikethrough()
                    .create()
            } else {
                priceSb.create()
            }
        } else {
            priceSb.create()
        }

        val iv = helper.getView<RoundedImageView>(R.id.ivGoodPic)
        if (item.headPicture.isNotEmpty()) {
            ImageLoadingUtil.loadImg(this.mContext, item.headPicture, iv)
        } else {
            iv.setImageDrawable(null)
        }

        val tvBuy = helper.getView<TextView>(R.id.tvBuy)
        // Clicks on tvBuy are registered as child clicks for every row, whichever label it shows,
        // so the child-click listener receives them for off-shelf items too.
        helper.addOnClickListener(R.id.tvBuy)
        if (item.isSaleStatusValid()) {
            tvBuy.text = "去抢购"
            tvBuy.setBackgroundResource(R.drawable.market_shape_live_buy_bg)
            tvBuy.setTextColor(ContextCompat.getColor(this.mContext, R.color.white))
        } else {
            tvBuy.text = "已下架"
            tvBuy.setBackgroundResource(R.drawable.common_dbdfe6_8)
            tvBuy.setTextColor(
                ContextCompat.getColor(
                    this.mContext,
                    R.color.common_color_909CAC
                )
            )
        }

        val root = helper.getView<ConstraintLayout>(R.id.clItemGoodListRoot)
        // Background is set in both branches so recycled rows don't keep a previous highlight.
        if (item.isHighlight) {
            root.setBackgroundResource(R.drawable.common_shape_fdd6d6_12)
        } else {
            root.setBackgroundResource(R.drawable.common_fffffff_12)
        }
    }

    fun setHighlightIndex(index: Int) {
        highlightIndex = index
    }
}
