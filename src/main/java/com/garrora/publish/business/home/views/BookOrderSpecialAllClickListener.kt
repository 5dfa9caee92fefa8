/*
 * Handles clicks on the "all" entry of a special book list. It records the click with the list's
 * id and name, then opens the book detail page with the same fixed argument.
 */
package com.garrora.publish.business.home.views

import android.view.View
import com.garrora.publish.business.home.bean.HomePageBookOrderBean
import com.garrora.publish.business.home.track.HomeTrackUtil

class BookOrderSpecialAllClickListener(
        private val homePageBookOrderData: HomePageBookOrderBean,
        private val contentView: HomePageContentView
) : View.OnClickListener {
    override fun onClick(v: View) {
        HomeTrackUtil.homeSpecilAllBookClick(homePageBookOrderData.bookListId, homePageBookOrderData.name)
        contentView.jumpDetailBookPage(homePageBookOrderData, "100000005")
    }

}
