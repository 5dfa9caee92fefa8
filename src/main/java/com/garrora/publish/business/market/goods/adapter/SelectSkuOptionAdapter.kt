/*
 * Draws one option chip per SpecValueInfoBean, showing specValueName in one of three looks.
 * Enabled and selected shows bold text in common_color_eb3642 on the bordered background. Enabled
 * but not selected shows normal common_color_575D66 text on the plain background. Disabled shows
 * common_color_BBBEC1 text on the plain background. The look comes only from isEnable and
 * isSelect, which SelectSkuDialogAdapter changes before it notifies this adapter.
 */
package com.garrora.publish.business.market.goods.adapter

import android.graphics.Typeface
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.bean.SpecValueInfoBean
import com.garrora.publish.framework.utils.DeviceUtil

class SelectSkuOptionAdapter(data: MutableList<SpecValueInfoBean>) :
    BaseQuickAdapter<SpecValueInfoBean, BaseViewHolder>(R.layout.item_select_sku_option, data) {
    override fun convert(helper: BaseViewHolder, item: SpecValueInfoBean) {
        val tvTag = helper.getView<TextView>(R.id.tvTag)
        val flContent = helper.getView<FrameLayout>(R.id.flContent)
        // Only the chip at the last position gets a 10 dp bottom margin (converted to px by
        // DeviceUtil), which leaves space under the final wrapped line of chips.
        if (helper.adapterPosition == data.size - 1) {
            setMargins(
                flContent, 0, 0, 0, DeviceUtil.dpToPx(mContext, 10f).toInt()
            )
        } else {
            setMargins(flContent, 0, 0, 0, 0)
        }
        tvTag.text = item.specValueName

        // isEnable is checked first, so a disabled chip is drawn in the disabled style even when
        // isSelect is true.
        if (item.isEnable) {
            if (item.isSelect) {
                tvTag.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tvTag.setTextColor(
                    ContextCompat.getColor(mContext, R.color.common_color_eb3642)
                )
                flContent.setBackgroundResource(R.drawable.common_shape_eb3642_5_4)
            } else {
                tvTag.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tvTag.setTextColor(
                    ContextCompat.getColor(mContext, R.color.common_color_575D66)
                )
                flContent.setBackgroundResource(R.drawable.common_shape_f6f7f7_4)
            }
        } else {
            tvTag.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvTag.setTextColor(
                ContextCompat.getColor(mContext, R.color.common_color_BBBEC1)
            )
            flContent.setBackgroundResource(R.drawable.common_shape_f6f7f7_4)
        }
    }
}
