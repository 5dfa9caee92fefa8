/*
 * Binds goods tag cards that show an icon, a title and a description. Cards whose key is empty are
 * hidden. The description's maximum width depends on how many items the list holds and on the
 * item's position, so one card can span the full row while the others share it in halves.
 */
package com.garrora.publish.business.market.goods.adapter

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.bean.GoodsTag
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil

class GoodsApplyAdapter (data:MutableList<GoodsTag>):BaseQuickAdapter<GoodsTag,BaseViewHolder>(R.layout.market_item_goods_apply,data)  {
    override fun convert(helper: BaseViewHolder, item: GoodsTag) {
        val clRoot = helper.getView<ConstraintLayout>(R.id.clRoot)
        // An empty key hides the whole card, and the return skips all other binding.
        if(ObjectUtils.isEmpty(item.key)){
            clRoot.visibility = View.GONE
            return
        }
        clRoot.visibility = View.VISIBLE

        val title = helper.getView<TextView>(R.id.tvTitle)
        val des = helper.getView<TextView>(R.id.tvDes)
        val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
        ImageLoadingUtil.loadImg(mContext, item.icon, R.drawable.common_shape_edeeef_8,ivIcon)
        des.text = item.value
        title.text = item.text
        /**
         * 计算图文内容
         */
        if(data.size == 2){
            //购买资格，只有一个宽高度铺满
            des.maxWidth = (ScreenUtil.getScreenWidth(mContext)- ScreenUtil.dip2px(28F)*2 - ScreenUtil.dip2px(32F))
        }else if(data.size == 3){
            // With three items, the last one spans the row. Its width is the screen width minus
            // 28dp on each side and another 32dp: at 3x density, 1080 − 168 − 96 = 816px.
            if(helper.adapterPosition == (data.size-1 )){
                //购买资格，只有一个宽高度铺满
                des.maxWidth = (ScreenUtil.getScreenWidth(mContext)- ScreenUtil.dip2px(28F)*2 - ScreenUtil.dip2px(32F))
            }else{
                // Half-width cards subtract 60dp per side and then halve the rest: at 3x density,
                // (1080 − 360) / 2 = 360px.
                des.maxWidth = (ScreenUtil.getScreenWidth(mContext)- ScreenUtil.dip2px(60F)*2)/2
            }
        }else{
            des.maxWidth = (ScreenUtil.getScreenWidth(mContext)- ScreenUtil.dip2px(60F)*2)/2
        }
    }

    /**
     * Lays the text out at the given width and returns the offset where the first line ends, which
     * is the number of characters that fit on line one. Null or empty text gives 0.
     */
    private fun getLineMaxNumber(text: String?, paint: TextPaint, measuredWidth: Int): Int {
        if (text == null || "" == text) return 0
        val staticLayout = StaticLayout(text, paint, measuredWidth, Layout.Alignment.ALIGN_NORMAL, 1F, 0f, false)
        return staticLayout.getLineEnd(0)
    }
}
