/*
 * Feeds discover-page banner entries into a carousel. onCreateHolder inflates one item layout per
 * page. onBindView looks up the bean for that position in datas and passes it to the holder, which
 * sizes the rounded image from the screen width and loads image_url into it. Set the click
 * listener before pages bind, because each bind copies the current listener and position into that
 * page's click handler.
 */
package com.garrora.publish.discover.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.views.roundedImageView.RoundedImageView
import com.garrora.publish.discover.R
import com.garrora.publish.discover.bean.DiscoverFirstPageBean
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.youth.banner.adapter.BannerAdapter

/**
 * banner适配器
 * */
class DisCoverBannerAdapter(val context: Context, val datas: MutableList<DiscoverFirstPageBean.BannerBean>?) :
    BannerAdapter<DiscoverFirstPageBean.BannerBean, DisCoverBannerAdapter.BannerViewHolder>(datas) {

    /**
     * Null until setOnItemClickListener is called; pages bound while it is null get no click
     * handler.
     */
    private var onItemClickListener: DisCoverBannerAdapter.OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: DisCoverBannerAdapter.OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.discover_banner_item_item, parent, false
            )
        )
    }

    override fun onBindView(holder: BannerViewHolder?, data: DiscoverFirstPageBean.BannerBean?, position: Int, size: Int) {
        // Reads datas by position instead of using the data argument; a null datas gives a null
        // bean, so no image url reaches loadImg.
        val bean = datas?.get(position)
        holder?.onBindData(bean)
        (holder as DisCoverBannerAdapter.BannerViewHolder).setViewHolderOnItemClickListener(onItemClickListener, position)
    }


    /**
     * The view must be non-null; the `!!` throws otherwise.
     */
    inner class BannerViewHolder(val viewHolder: View?) : RecyclerView.ViewHolder(viewHolder!!) {
        fun setViewHolderOnItemClickListener(onItemClickListener: DisCoverBannerAdapter.OnItemClickListener?, position: Int) {
            if (onItemClickListener == null) {
                viewHolder?.setOnClickListener(null)
            } else {
                viewHolder?.setOnClickListener { v ->
                    onItemClickListener.onItemClick(v, position)
                    // Tracking runs after the listener callback returns.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }

        /**
         * 设置数据
         * @param bannerBean
         */
        fun onBindData(bannerBean: DiscoverFirstPageBean.BannerBean?) {
            val bannerImg = viewHolder?.findViewById<RoundedImageView>(R.id.bannerImg)
            //计算宽高
            val imgWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 25f)
            // Keeps a 350:165 ratio with integer division, e.g. a width of 1080 gives 165*1080/350
            // = 509.
            val imgHeight = 165 * imgWidth / 350
            val imgWidthLayoutParams = bannerImg?.layoutParams
            imgWidthLayoutParams?.apply {
                width = imgWidth
            }
            // This is the same params object read above, so width and height both land on it; a
            // missing image view or params skips sizing.
            val imgHeightLayoutParams = bannerImg?.layoutParams
            imgHeightLayoutParams?.apply {
                height = imgHeight
            }
            ImageLoadingUtil.loadImg(
                context, bannerBean?.image_url, R.drawable.discover_e7e7e7_12, bannerImg
            )
        }
    }

    interface OnItemClickListener {
        fun onItemClick(parentView: View, position: Int)
    }
}
