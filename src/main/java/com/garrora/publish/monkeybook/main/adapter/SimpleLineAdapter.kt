/*
 * Binds any item type to a one-line row; the caller supplies functions that pull out the title, an
 * optional subtitle and an optional cover URL. The subtitle and cover default to returning null,
 * so those views stay hidden unless a function is given.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.monkeybook.R

/**
 * 一行一项的通用列表：标题、可选副标题和封面
 */
class SimpleLineAdapter<T>(
    data: List<T>,
    private val title: (T) -> String?,
    private val subTitle: (T) -> String? = { null },
    private val cover: (T) -> String? = { null }
) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.mk_item_simple_line, data) {
    override fun convert(helper: BaseViewHolder, item: T) {
        helper.setText(R.id.tv_title, title(item))
        val sub = subTitle(item)
        helper.getView<TextView>(R.id.tv_sub_title).apply {
            // A null or empty subtitle hides the view, so rows without one take no extra space.
            visibility = if (sub.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = sub
        }
        val url = cover(item)
        helper.getView<ImageView>(R.id.iv_cover).apply {
            // Hiding the image when there is no URL keeps a recycled row from showing an earlier
            // item's cover, since no load replaces it.
            visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!url.isNullOrEmpty()) Glide.with(mContext).load(url).into(this)
        }
    }
}
