/*
 * Shows a list of detail images at full screen width: each non-empty URL is loaded as a bitmap
 * through Glide, and when it arrives the ImageView's constraint dimension ratio is set to the
 * bitmap's aspect scaled to the screen width before the bitmap is shown.
 */
package com.garrora.publish.business.live.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.market.R
import com.garrora.publish.framework.utils.ScreenUtil

class LiveDetailAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.market_item_live_detail, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val ivDetailImg = helper.getView<ImageView>(R.id.ivDetailImg)
        (ivDetailImg.getTag(R.id.ivDetailImg) as? CustomTarget<*>)?.let { Glide.with(mContext).clear(it) }
        ivDetailImg.setTag(R.id.ivDetailImg, null)
        if (item.length > 0) {
            val target = Glide.with(mContext).asBitmap().load(item).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val bWidth = resource.width
                    val bHeight = resource.height
                    val screenWidth = ScreenUtil.getScreenWidth(mContext)
                    // Height is scaled in integer math to keep the aspect: a 750x1500 bitmap on a
                    // 1080-pixel-wide screen gives 2160, so the ratio string becomes "1080:2160".
                    val dHeight = bHeight * screenWidth / bWidth
                    var layoutParam =
                        ivDetailImg?.layoutParams as? ConstraintLayout.LayoutParams
                    layoutParam?.dimensionRatio =
                        "${screenWidth.toString()}:$dHeight"
                    // Reassigning layoutParams makes the view request a new layout with the
                    // updated ratio.
                    ivDetailImg.layoutParams = layoutParam
                    ivDetailImg.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
            ivDetailImg.setTag(R.id.ivDetailImg, target)
        }

    }
}
