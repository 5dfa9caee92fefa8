/*
 * Handles a click on one intelligent-learning tab. It reads the tab's index from the tab image's
 * tag, then asks the content view to restyle the tab row and move the banner to that index.
 * Finally it records a click event with the title of the item at pos.
 */
package com.garrora.publish.business.home.views

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.garrora.publish.business.home.adapter.BookBannerIntelligentImageAdapter
import com.garrora.publish.business.home.bean.HomePageIntelligentLearningBannerBean
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.youth.banner.Banner
import com.youth.banner.util.BannerUtils

class HomeIntelligentTabClickListener(private val tabImage: ImageView, private val banner: Banner<HomePageIntelligentLearningBannerBean, BookBannerIntelligentImageAdapter>,
                                      private val contentView: HomePageContentView, private val tabLayout: LinearLayout, private val intelligentBannerBeanList: List<HomePageIntelligentLearningBannerBean>, private val widthTab: Int, private val heightTab: Int, private val pos: Int) : View.OnClickListener{

        override fun onClick(v: View) {

            // The image's tag must hold an Int set when the tab was built; any other value makes
            // this cast throw.
            var currentPosition = tabImage.tag as Int

            val realPosition = BannerUtils.getRealPosition(true, banner.currentItem, banner.realCount)
            contentView.updateTabsView(tabLayout, intelligentBannerBeanList, currentPosition, widthTab, heightTab)

            contentView.selectedTabBanner(banner,currentPosition,intelligentBannerBeanList.size)

            HomeTrackUtil.clickIntelligentTab(intelligentBannerBeanList[pos].title)
        }
    }
