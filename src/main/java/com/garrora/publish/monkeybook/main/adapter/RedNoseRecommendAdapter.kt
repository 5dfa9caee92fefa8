/*
 * Binds each Recommend card with a title icon, a rounded cover and a blurred copy of the same
 * cover as the background, all loaded with Glide. Both cover requests show one of three default
 * images, picked by row position modulo 3, until the image arrives.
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
import com.garrora.publish.monkeybook.main.bean.Recommend
import jp.wasabeef.glide.transformations.BlurTransformation

class RedNoseRecommendAdapter :
    BaseQuickAdapter<Recommend, BaseViewHolder>(R.layout.item_recommend_red_nose) {

    val imageList = listOf(
        R.drawable.ic_recommend_week,
        R.drawable.ic_recommend_play,
        R.drawable.ic_recommend_welcome
    )
    val defaultImages = listOf(
        R.drawable.ic_default_red_nose_recommend1,
        R.drawable.ic_default_red_nose_recommend2,
        R.drawable.ic_default_red_nose_recommend3
    )

    override fun convert(helper: BaseViewHolder, item: Recommend) {
        val itemRecommendBackground = helper.getView<ImageView>(R.id.item_recommend_background)
        val icon = helper.getView<ImageView>(R.id.item_recommend_title)
        Glide.with(mContext).load(item.icon).into(icon)

        val coverImage = helper.getView<ImageView>(R.id.item_recommend_cover)
        // 12dp corner radius, converted to pixels.
        val options = RequestOptions().transform(RoundedCorners(DensityUtil.dp2px(mContext,12f)))
        Glide.with(mContext).load(item.cover_image).placeholder(defaultImages[helper.layoutPosition % 3])
            .apply(options).into(coverImage)
        // The blur request size is the background view's current measured size times 30; e.g. a
        // view measured 100 wide and 40 high gives 3000 and 1200, passed to override in that
        // order.
        val height = itemRecommendBackground.measuredHeight * 30
        val width = itemRecommendBackground.measuredWidth * 30
        // BlurTransformation with radius 25 and sampling 30 softens the cover into a backdrop.
        Glide.with(mContext).load(item.cover_image).placeholder(defaultImages[helper.layoutPosition % 3])
            .override(width,height)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 30))).into(itemRecommendBackground)
    }
}
