/*
 * Watches the home page scroll to tell when the banner enters or leaves the screen, and keeps that
 * state in the banner's view tag keyed by its own id. When the banner enters view, it starts
 * autoplay if there are several banners, or reports the single banner's impression directly,
 * because with one item no autoplay is started. When the banner leaves view, autoplay stops.
 * onPageResume reports the current banner again when the page comes back while the banner is
 * flagged visible.
 */
package com.garrora.publish.business.home.views

import android.graphics.Rect
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.common.adapter.BookBannerAdapter
import com.garrora.publish.common.bean.BannerBean
import com.youth.banner.Banner
import com.youth.banner.util.BannerUtils

/**
 * @description: 处理banner在画面上可以展示时候自动展示与自动滚动
 *
 */
class BannerMultiOperationListener(
        private val banner: Banner<BannerBean, BookBannerAdapter>,
        private val commonBanner: List<BannerBean>,
        private val contentView: HomePageContentView,
        private val imageAdapter: BookBannerAdapter
) : HomePageContentView.DefaultHomeMultiOperationIml() {
    /**
     * Reused on every scroll event, so the visibility check allocates no new rectangle.
     */
    val mRect = Rect()
    override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (banner == null) return
        val isVisible = banner.getGlobalVisibleRect(mRect)
        var tag = banner.getTag(banner.id)
        if (isVisible) {
            // Acts only on the transition into view, so steady scrolling with the banner on screen
            // does not repeat the report or restart autoplay.
            if (tag != true) {
                banner.setTag(banner.id, true)

                if (commonBanner.size == 1) {
                    if (contentView.isResume) {
                        val bannerBean = imageAdapter.getData(0)
                        HomeTrackUtil.homeBannerShow(getBannerTrackInfo(bannerBean, 0))
                    }
                } else {
                    banner.start()
                }
            }
        } else {
            if (tag == true) {
                if (commonBanner.size > 1) banner.stop()
                banner.setTag(banner.id, false)
            }
        }
    }

    override fun onPageResume() {
        if (banner.getTag(banner.id) == true) {
            // Maps the looping pager position to a data index: with three items, pager item 1 is
            // data index 0. Results outside the list are skipped.
            val realPosition = BannerUtils.getRealPosition(true, banner.currentItem, banner.realCount)
            val mData = commonBanner
            if (realPosition > -1 && realPosition < mData.size) {
                val bannerBean = commonBanner[realPosition]
                HomeTrackUtil.homeBannerShow(getBannerTrackInfo(bannerBean, realPosition))
            }
        }
    }

}
