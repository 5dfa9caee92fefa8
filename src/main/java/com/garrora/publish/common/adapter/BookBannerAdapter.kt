/*
 * Banner adapter whose pages are single ImageViews. onCreateHolder builds a full-size view
 * stretched with FIT_XY. onBindView loads the page image with Glide and uses one colour as both
 * placeholder and error image.
 */
package com.garrora.publish.common.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrora.publish.common.R
import com.garrora.publish.common.bean.BannerBean
import com.garrora.publish.common.utils.CommonUtil
import com.youth.banner.adapter.BannerAdapter

/**
 * 通用图片轮播适配器：每页一张铺满的图片；宽高大于 0 时按尺寸请求缩放图
 */
class BookBannerAdapter(private val mWidth: Int, private val mHeight: Int, mData: List<BannerBean>?) :
    BannerAdapter<BannerBean, BookBannerAdapter.BannerViewHolder>(mData) {

    class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent!!.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder?, data: BannerBean?, position: Int, size: Int) {
        val imageView = holder?.imageView ?: return
        // CommonUtil.getAliPicUrl is used only when both sizes are above 0; a width of 0 or -1
        // loads imageUrl unchanged.
        val url = if (mWidth > 0 && mHeight > 0) {
            CommonUtil.getAliPicUrl(data?.imageUrl, mWidth, mHeight)
        } else {
            data?.imageUrl
        }
        // Null data gives a null url, and Glide then shows the error colour because no fallback is
        // set.
        Glide.with(imageView.context)
            .load(url)
            .placeholder(R.color.common_color_EDEEEF)
            .error(R.color.common_color_EDEEEF)
            .into(imageView)
    }
}
