/*
 * Reports the leads section impression when the section scrolls into view. A tag on its root view,
 * keyed by that view's id, serves as the shown/hidden flag. Unlike the banner listeners, it reacts
 * to scroll-state callbacks rather than to every change in scroll offset.
 */
package com.garrora.publish.business.home.views

import android.graphics.Rect
import android.view.View
import com.garrora.publish.business.home.bean.HomePageLeadsBean
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.common.views.BookNestScrollView

/**
 * @description: 页面多操作
 *
 */
class LeadsMultiOperationListener(
        private val leadsView: HomeLeadsView,
        private val contentView: HomePageContentView,
        private val leadsBean: HomePageLeadsBean,
) : HomePageContentView.DefaultHomeMultiOperationIml() {
    val mRect = Rect()
    override fun onScrollState(state: BookNestScrollView.ScrollState) {
        // The root view is nullable; when it is absent, nothing is checked or reported.
        val mLeadsView: View? = leadsView.getRootView()
        if(mLeadsView == null) {
            return
        }

        val isVisible: Boolean = mLeadsView.getGlobalVisibleRect(mRect)
        val tag = mLeadsView.getTag(mLeadsView.id)
        if (isVisible) {
            if (tag != true) {
                mLeadsView.setTag(mLeadsView.id, true)
                if (contentView.isResume) {
                    HomeTrackUtil.homeLeadsShow(leadsBean)
                }
            }
        } else {
            if (tag == true) {
                mLeadsView.setTag(mLeadsView.id, false)
            }
        }
    }

    override fun onPageResume() {
        val mLeadsView: View? = leadsView.getRootView()
        if(mLeadsView == null) {
            return
        }

        val tag = mLeadsView.getTag(mLeadsView.id)
        // A resume re-reports the impression only if the section was flagged on screen.
        if (tag == true) {
            HomeTrackUtil.homeLeadsShow(leadsBean)
        }
    }
}
