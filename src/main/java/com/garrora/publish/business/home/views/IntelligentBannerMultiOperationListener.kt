/*
 * Tracks whether the intelligent-learning banner is on screen as the home page scrolls. It stores
 * the answer in the banner's view tag keyed by its id, which IntelligentBannerPageChangeListener
 * reads before reporting. When the banner enters view, it starts autoplay for multiple items, or
 * reports the lone item's impression itself. When the banner leaves view, it stops autoplay and
 * clears the flag. onPageResume re-reports the currently shown item when the page returns.
 */
package com.garrora.publish.business.home.views

import android.graphics.Rect
import com.garrora.publish.business.home.adapter.BookBannerIntelligentImageAdapter
import com.garrora.publish.business.home.bean.HomePageIntelligentLearningBannerBean
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.youth.banner.Banner
import com.youth.banner.util.BannerUtils

/**
 * @description: 处理banner在画面上可以展示时候自动展示与自动滚动
 *
 */
class IntelligentBannerMultiOperationListener(
        private val banner: Banner<HomePageIntelligentLearningBannerBean, BookBannerIntelligentImageAdapter>,
        private val intelligentBannerBeanList: List<HomePageIntelligentLearningBannerBean>,
        private val contentView: HomePageContentView
) : HomePageContentView.DefaultHomeMultiOperationIml() {

    /**
     * A scratch rectangle reused by each getGlobalVisibleRect call.
     */
    val mRect = Rect()
    override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (banner == null) {
            return
        }
        val isVisible: Boolean = banner.getGlobalVisibleRect(mRect)
        val tag = banner.getTag(banner.id)
        if (isVisible) {
            // Only the hidden-to-visible transition acts, so repeated scroll events while the
            // banner is visible do not restart autoplay or repeat the report.
            if (tag != true) {
                banner.setTag(banner.id, true)
                // With exactly one item no autoplay runs, so the impression for index 0 is sent
                // here as position 1.
                if (intelligentBannerBeanList.size == 1) {
                    val realPosition = 0
                    if (contentView.isResume) {
                        val updaTitle: String = intelligentBannerBeanList.get(realPosition).title
                        HomeTrackUtil.homeIntelligentOrSelectBookShow(
                                contentView.getIntelligentBannerTrackInfo(updaTitle, realPosition + 1))
                    }
                } else {
                    banner.start()
                }
            }
        } else {
            if (tag == true) {
                // Stopping mirrors starting: autoplay was started only when there was more than
                // one item.
                if (intelligentBannerBeanList.size > 1) {
                    banner.stop()
                }
                banner.setTag(banner.id, false)
            }
        }
    }

    override fun onPageResume() {
        if (banner.getTag(banner.id) == true) {
            val realPosition = BannerUtils.getRealPosition(true, banner.currentItem, banner.realCount)
            if (realPosition > -1 && realPosition < intelligentBannerBeanList.size) {
                val updaTitle: String = intelligentBannerBeanList.get(realPosition).title
                HomeTrackUtil.homeIntelligentOrSelectBookShow(
                        contentView.getIntelligentBannerTrackInfo(updaTitle, realPosition + 1))
            }
        }
    }

}
