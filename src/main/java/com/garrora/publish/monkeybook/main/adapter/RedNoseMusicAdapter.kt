/*
 * Binds each Layer in a horizontal strip, loading its cover_image through Glide with 12dp rounded
 * corners.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.mlkit.DensityUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.Layer

class RedNoseMusicAdapter(val section: String, val difficulty: String?) :
    BaseQuickAdapter<Layer, BaseViewHolder>(R.layout.item_music_red_nose) {

    override fun convert(helper: BaseViewHolder, item: Layer) {
        // Every bound item gets the adapter's difficulty written into it, or an empty string when
        // the adapter was given none.
        item.difficulty = difficulty ?: ""
        val imageView = helper.getView<ImageView>(R.id.item_music_red_nose)
        val options = RequestOptions().transform(RoundedCorners(DensityUtil.dp2px(mContext, 12f)))
        Glide.with(mContext).load(item.cover_image).apply(options).into(imageView)
    }
}
