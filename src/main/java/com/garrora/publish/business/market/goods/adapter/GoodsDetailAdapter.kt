/*
 * Shows a list of image URLs, each loaded as a bitmap with Glide and sized to the screen width
 * minus 12dp on each side. Aspect ratio is kept by writing the bitmap's proportions into the
 * ImageView's ConstraintLayout dimension ratio before the bitmap is set.
 */
package com.garrora.publish.business.market.goods.adapter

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
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil

class GoodsDetailAdapter(data:MutableList<String>): BaseQuickAdapter<String, BaseViewHolder>(R.layout.market_item_goods_detail, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val ivPic = helper.getView<ImageView>(R.id.ivPic)
        (ivPic.getTag(R.id.ivPic) as? CustomTarget<*>)?.let { Glide.with(mContext).clear(it) }
        ivPic.setTag(R.id.ivPic, Glide.with(mContext).asBitmap().load(item)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    val width: Int = resource.getWidth()
                    val height: Int = resource.getHeight()
                    // Example: a 1080px screen where 12dp is 36px gives dst_w 1008; a 750x1500
                    // bitmap then gives dst_h 1500*1008/750 = 2016, so the ratio is "1008:2016".
                    val dst_w: Int = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(12f) * 2
                    val dst_h: Int = height * dst_w / width
                    // 获得容器布局参数
                    val params: ConstraintLayout.LayoutParams? =
                        (ivPic?.layoutParams as? ConstraintLayout.LayoutParams)

                    // The ratio is applied only when the view's parent params are ConstraintLayout
                    // params; otherwise the cast yields null.
                    params?.dimensionRatio="$dst_w:$dst_h"
                    ivPic.layoutParams=params
                    BookLogger.d("GoodsDetailAdapter","$dst_w----$dst_h")
                    ivPic.setImageBitmap(resource)
                }

                // On clear, the placeholder replaces the bitmap on the view.
                override fun onLoadCleared(placeholder: Drawable?) {
                    ivPic.setImageDrawable(placeholder)
                }
            }))
    }
}
