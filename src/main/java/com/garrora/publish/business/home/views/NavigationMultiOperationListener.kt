/*
 * Reports the navigation area impression, passing the whole navigation item list, each time the
 * area scrolls from hidden to visible while the content view is resumed. Visibility is kept as a
 * tag on the area view keyed by its id. onPageResume re-reports when that tag shows the area is on
 * screen.
 */
package com.garrora.publish.business.home.views

import android.graphics.Rect
import android.view.View
import com.garrora.publish.business.home.bean.HomePageNavigationItemBean
import com.garrora.publish.business.home.track.HomeTrackUtil

/**
 * @description:导航区曝光
 *
 */
class NavigationMultiOperationListener(
        private val navigationAreaView: View,
        private val contentView: HomePageContentView,
        private val homeNavigationData: List<HomePageNavigationItemBean>?
) : HomePageContentView.DefaultHomeMultiOperationIml() {


    val mRect = Rect()
    override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val mBanner: View? = navigationAreaView
        if(mBanner == null) {
            return
        }
        val isVisible: Boolean = mBanner.getGlobalVisibleRect(mRect)
        val tag = mBanner.getTag(mBanner.id)
        if (isVisible) {
            // The flag allows one report per appearance and is reset when the area leaves view, so
            // the next appearance counts again.
            if (tag != true){
                mBanner.setTag(mBanner.id,true)
                if(contentView.isResume) {
                    HomeTrackUtil.homeBallIconShow(homeNavigationData)
                }
            }
        }else {
            if(tag == true) {
                mBanner.setTag(mBanner.id,false)
            }
        }
    }

    override fun onPageResume() {
        val mBanner: View? = navigationAreaView
        if(mBanner == null) {
            return
        }
        val tag = mBanner.getTag(mBanner.id)
        if(tag == true) {
            HomeTrackUtil.homeBallIconShow(homeNavigationData)
        }
    }

}
