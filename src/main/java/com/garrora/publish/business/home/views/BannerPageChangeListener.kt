/*
 * Sends a banner impression through HomeTrackUtil each time the pager selects a page. The
 * visibility flag it reads is the view tag keyed by the banner's id, which
 * BannerMultiOperationListener sets and clears.
 */
package com.garrora.publish.business.home.views

import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.common.adapter.BookBannerAdapter
import com.garrora.publish.common.bean.BannerBean
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

/**
 * @description banner滚动时的监听
 *
 */
class BannerPageChangeListener(
        private val banner: Banner<BannerBean, BookBannerAdapter>,
        private val contentView: HomePageContentView,
        private val imageAdapter: BookBannerAdapter
) : OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        val tag = banner.getTag(banner.id)
        // Both conditions must hold, so page flips while the banner is scrolled off screen or the
        // page is paused send no report.
        if (tag == true && contentView.isResume) {
            val bannerBean = imageAdapter.getData(position)
            HomeTrackUtil.homeBannerShow(getBannerTrackInfo(bannerBean, position))
        }
    }
}
