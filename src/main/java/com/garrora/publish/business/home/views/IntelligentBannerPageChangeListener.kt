/*
 * Reacts to page changes of the intelligent-learning banner. It always refreshes the tab strip
 * under the banner to highlight the current item. It reports an impression only if the banner is
 * flagged visible in its view tag and the content view is resumed.
 * IntelligentBannerMultiOperationListener maintains that flag as the page scrolls.
 */
package com.garrora.publish.business.home.views

import android.widget.LinearLayout
import com.garrora.publish.business.home.adapter.BookBannerIntelligentImageAdapter
import com.garrora.publish.business.home.bean.HomePageIntelligentLearningBannerBean
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils

/**
 * @description banner切换
 *
 */
class IntelligentBannerPageChangeListener(
        private val banner: Banner<HomePageIntelligentLearningBannerBean, BookBannerIntelligentImageAdapter>,
        private val contentView: HomePageContentView,
        private val bannerTabLayout: LinearLayout,
        private val intelligentBannerBeanList: List<HomePageIntelligentLearningBannerBean>,
        private val widthTab: Int,
        private val heightTab: Int
) : OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // The position argument is ignored and the index is recomputed from currentItem, so tab
        // highlighting and tracking use the data index rather than the looping pager position.
        val realPosition = BannerUtils.getRealPosition(true, banner.currentItem, banner.realCount)
        contentView.updateTabsView(bannerTabLayout, intelligentBannerBeanList, realPosition, widthTab, heightTab)
        val tag = banner.getTag(banner.id)
        if (contentView.isResume) {
            if (tag == true) {
                if (realPosition > -1 && realPosition < intelligentBannerBeanList.size) {
                    val updaTitle: String = intelligentBannerBeanList.get(realPosition).title
                    // Reported positions are one-based, so data index 0 is sent as 1.
                    HomeTrackUtil.homeIntelligentOrSelectBookShow(
                            contentView.getIntelligentBannerTrackInfo(updaTitle, realPosition + 1))
                }
            }
        }
    }
}
