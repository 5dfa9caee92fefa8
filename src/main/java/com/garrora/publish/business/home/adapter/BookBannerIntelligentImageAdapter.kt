/*
 * Binds a banner to a list of intelligent-learning banner beans by creating one full-size,
 * stretched ImageView per page and loading each bean's image through a sized URL.
 */
package com.garrora.publish.business.home.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.business.home.bean.HomePageIntelligentLearningBannerBean
import com.garrora.publish.common.R
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.youth.banner.adapter.BannerAdapter

class BookBannerIntelligentImageAdapter constructor(mData: List<HomePageIntelligentLearningBannerBean>, ) :
    BannerAdapter<HomePageIntelligentLearningBannerBean, BookBannerIntelligentImageAdapter.BannerViewHolder>(mData) {
    var mWidth = 0
    var mHeight = 0
    /**
     * The secondary constructor fills the size fields. The primary one leaves both at 0, and these
     * values are passed to getAliPicUrl on every bind.
     */
    constructor(mData: List<HomePageIntelligentLearningBannerBean>, width: Int, height:Int) : this(mData) {
        mWidth = width
        mHeight = height
    }
    inner class BannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent!!.context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        /**
         * FIT_XY stretches the image to fill the view in both axes, ignoring its aspect ratio.
         */
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return BannerViewHolder(imageView)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: HomePageIntelligentLearningBannerBean?,
        position: Int,
        size: Int
    ) {
        // A null bean passes a null imageUrl on to getAliPicUrl. The same color resource is given
        // for both color arguments.
        ImageLoadingUtil.loadImg(holder!!.imageView.context, CommonUtil.getAliPicUrl(data?.imageUrl, mWidth, mHeight), R.color.common_color_EDEEEF, R.color.common_color_EDEEEF, holder.imageView)
    }
}
