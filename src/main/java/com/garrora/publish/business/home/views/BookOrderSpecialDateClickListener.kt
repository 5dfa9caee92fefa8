/*
 * Handles clicks on a special-date book list entry. It records the click with the list's id and
 * name, then has the content view open the book list page with a fixed string argument.
 */
package com.garrora.publish.business.home.views

import android.view.View
import com.garrora.publish.business.home.bean.HomePageBookOrderBean
import com.garrora.publish.business.home.track.HomeTrackUtil

class BookOrderSpecialDateClickListener(
        private val homePageBookOrderData: HomePageBookOrderBean,
        private val contentView: HomePageContentView
) : View.OnClickListener {
    override fun onClick(v: View) {
        HomeTrackUtil.homeSpecilDateBookClick(homePageBookOrderData.bookListId, homePageBookOrderData.name)
        contentView.jumpBookOrderListPage(homePageBookOrderData, "100000005")
    }
}
