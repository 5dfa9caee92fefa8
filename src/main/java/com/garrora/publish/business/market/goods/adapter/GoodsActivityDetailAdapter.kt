/*
 * Shows the goods-activity text lines in a dialog list. Each string is rendered as HTML in
 * tv_content, and a null item shows as empty text.
 */
package com.garrora.publish.business.market.goods.adapter

import android.text.Html

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.market.R

class GoodsActivityDetailAdapter(data: MutableList<String>) :BaseQuickAdapter<String,BaseViewHolder>(R.layout.main_dialog_goods_activity_item,data){

    override fun convert(helper: BaseViewHolder, item: String?) {
        val contentTv: AppCompatTextView? = helper.getView(R.id.tv_content)
        contentTv?.text = Html.fromHtml(item?:"")
    }
}
