/*
 * Styles each dialog row's title and description by the adapter-wide type, not by the item. Type 0
 * gives a transparent title background with no padding. Type 1 gives a drawn title background with
 * 6dp horizontal and 4dp vertical padding. Any other value leaves the layout's defaults.
 */
package com.garrora.publish.business.market.goods.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.market.R
import com.garrora.publish.framework.utils.DeviceUtil

/**
 * type is mutable, so a new value affects only rows bound after the change.
 */
class GoodsNormalDialogAdapter(var type:Int,data:MutableList<String>): BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_dialog_normal, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvDes = helper.getView<TextView>(R.id.tvDes)
        when(type){
            0->{
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_1E2732))
                tvTitle.setBackgroundResource(R.color.common_color_transparent)
                tvDes.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_8E9398))
                tvTitle.setPadding(0,0,0,0)
            }
            1->{
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_f06f34))
                tvTitle.setBackgroundResource(R.drawable.common_shape_ff0f1_4)
                tvDes.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_1E2732))
                // dpToPx returns a float, which is truncated to whole pixels for each padding
                // side.
                tvTitle.setPadding(DeviceUtil.dpToPx(mContext,6f).toInt(),DeviceUtil.dpToPx(mContext,4f).toInt(),DeviceUtil.dpToPx(mContext,6f).toInt(),DeviceUtil.dpToPx(mContext,4f).toInt())
            }
        }
    }
}
