/*
 * Fills each attention-test level cell with its name and cover image; a null data list is replaced
 * by an empty one.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.AttentionBean

/**
 * 专注力测评关卡格子
 */
class BookAttentionAdapter(data: List<AttentionBean.Attention>?) :
    BaseQuickAdapter<AttentionBean.Attention, BaseViewHolder>(R.layout.mk_item_attention, data ?: emptyList()) {
    override fun convert(helper: BaseViewHolder, item: AttentionBean.Attention) {
        helper.setText(R.id.tv_name, item.name)
        // The background placeholder is shown while the cover loads.
        Glide.with(mContext).load(item.img).placeholder(R.drawable.mk_attention_item_bg).into(helper.getView<ImageView>(R.id.iv_cover))
    }
}
