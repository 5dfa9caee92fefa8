/*
 * Shows each book-order sub-item as a cover image and the book name as title text; the cover is
 * loaded through getAliPicUrl with width and height 0.
 */
package com.garrora.publish.business.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.home.bean.HomePageBookOrderBean
import com.garrora.publish.business.market.R
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.lib.img.ImageLoadingUtil

class HomeItemBookOrderAdapter(layoutResId: Int) :
    BaseQuickAdapter<HomePageBookOrderBean.HomePageSubItemBookOrderBean, BaseViewHolder>(
        layoutResId
    ) {
    override fun convert(helper: BaseViewHolder, item: HomePageBookOrderBean.HomePageSubItemBookOrderBean?) {
        // A null item still binds: a null cover and a null name are passed on to the loader and to
        // setText.
        ImageLoadingUtil.loadImg(
            mContext, CommonUtil.getAliPicUrl(item?.bookCover, 0, 0), helper.getView<ImageView>(
                R.id.iv_home_book_order_cover
            )
        )

        helper.setText(
            R.id.tv_home_book_order_book_title, item?.bookName
        )
    }
}
