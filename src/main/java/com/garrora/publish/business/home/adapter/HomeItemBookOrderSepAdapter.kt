/*
 * Adapts a list of daily book-order beans into two row types. Type 0 shows up to five covers, a
 * date line, a title and a more-count text, and type 1 is a filler row sized to match it. The
 * first bound type-0 row is measured once, and its height is kept in height, which each type-1 row
 * copies onto its background. Tapping a cover opens a goods-detail screen through ARouter and
 * records a tracking event with the cover's 1-based position.
 */
package com.garrora.publish.business.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.home.bean.HomePageBookOrderBean
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.business.market.R
import com.garrora.publish.common.bean.HotSourceBean
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.framework.utils.SpanUtils
import com.garrora.publish.lib.img.ImageLoadingUtil

class HomeItemBookOrderSepAdapter(data: MutableList<HomePageBookOrderBean>) :
    BaseMultiItemQuickAdapter<HomePageBookOrderBean, BaseViewHolder>(data) {
    /**
     * Cached measured height of a type-0 row, shared by all rows of this adapter; 0 means it has
     * not been measured yet.
     */
    var height: Int = 0
    init {
        addItemType(0, R.layout.main_item_homepage_subitem_book_order_sep)
        addItemType(1, R.layout.main_item_homepage_subitem_book_order_sep_more)
    }
    override fun convert(helper: BaseViewHolder, item: HomePageBookOrderBean?) {
        val itemViewType = helper.itemViewType
        if (itemViewType == 0) {
            val size: Int = item?.list?.size?:0
            // Visibility flags for the five cover slots, with 1 for visible and 0 for hidden. For
            // example, two books give 1,1,0,0,0, so only the first and second covers show, and
            // more than four books turn on all five.
            val indexList = when (size) {
                0 -> mutableListOf(0, 0, 0, 0, 0)
                1 -> mutableListOf(1, 0, 0, 0, 0)
                2 -> mutableListOf(1, 1, 0, 0, 0)
                3 -> mutableListOf(1, 1, 1, 0, 0)
                4 -> mutableListOf(1, 1, 1, 1, 0)
                else -> mutableListOf(1, 1, 1, 1, 1)
            }
            // Covers are loaded from the fifth slot down to the first. Each slot is filled only
            // when the list is long enough, so get never reads past the end.
            if (size > 4) {
                val iv = helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_five)
                ImageLoadingUtil.loadImg(
                    mContext, CommonUtil.getAliPicUrl(item?.list?.get(4)?.bookCover, 0, 0), iv
                )
                // The listener captures the bean and passes the slot's 1-based position, here 5,
                // for tracking.
                iv.setOnClickListener {
                    jumpShopDetail(item?.list?.get(4), 5)
                }
            }
            if (size > 3) {
                val iv = helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_four)
                ImageLoadingUtil.loadImg(
                    mContext, CommonUtil.getAliPicUrl(item?.list?.get(3)?.bookCover, 0, 0), iv
                )
                iv.setOnClickListener {
                    jumpShopDetail(item?.list?.get(3), 4)
                }
            }
            if (size > 2) {
                val iv = helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_third)
                ImageLoadingUtil.loadImg(
                    mContext, CommonUtil.getAliPicUrl(item?.list?.get(2)?.bookCover, 0, 0), iv
                )
                iv.setOnClickListener {
                    jumpShopDetail(item?.list?.get(2), 3)
                }
            }
            if (size > 1) {
                val iv1 = helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_second)
                ImageLoadingUtil.loadImg(
                    mContext, CommonUtil.getAliPicUrl(item?.list?.get(1)?.bookCover, 0, 0), iv1
                )
                iv1.setOnClickListener {
                    jumpShopDetail(item?.list?.get(1), 2)
                }
            }
            if (size > 0) {
                val iv0 = helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_first)
                ImageLoadingUtil.loadImg(
                    mContext, CommonUtil.getAliPicUrl(item?.list?.get(0)?.bookCover, 0, 0), helper.getView<ImageView>(
                        R.id.iv_home_book_order_sep_cover_first
                    )
                )
                iv0.setOnClickListener {
                    jumpShopDetail(item?.list?.get(0), 1)
                }
            }
            // Visibility is applied after loading, and every slot is set to either GONE or
            // VISIBLE, so a reused view takes its state from the flags rather than from the
            // previous row.
            if ((indexList[0] == 0)) {
                helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_first).visibility =
                    View.GONE
            } else {
                helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_first).visibility =
                    View.VISIBLE
            }
            if (indexList[1] == 0) {
                helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_second).visibility =
                    View.GONE
            } else {
                helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_second).visibility =
                    View.VISIBLE

            }
            if (indexList[2] == 0) {
                helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_third).visibility =
                    View.GONE
            } else {
                helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_third).visibility =
                    View.VISIBLE

            }
            if (indexList[3] == 0) {
                helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_four).visibility =
                    View.GONE
            } else {
                helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_four).visibility =
                    View.VISIBLE

            }
            if (indexList[4] == 0) {
                helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_five).visibility =
                    View.GONE
            } else {
                helper.getView<ImageView>(R.id.iv_home_book_order_sep_cover_five).visibility =
                    View.VISIBLE

            }
            // A null item or count formats as the text null, because toString on a null value in
            // Kotlin returns that string.
            helper.setText(
                R.id.tv_home_page_book_order_bottom_more_sep,
                String.format(
                    mContext.getString(R.string.man_home_page_book_order_more),
                    item?.count.toString()
                )
            )
            // Builds one styled line: the day at size 32 in bold, an 8-unit space colored with
            // common_black_trans_00, the month at size 12, another such space, and then the daily
            // label at size 12.
            SpanUtils.with(helper.getView<TextView>(R.id.tv_home_book_order_sep_date)).append(
                item?.day.toString()
            ).setFontSize(32, true).setBold().appendSpace(
                8, ContextCompat.getColor(
                    mContext, R.color.common_black_trans_00
                )
            ).append(item?.month.toString()).setFontSize(
                12, true
            ).appendSpace(
                8, ContextCompat.getColor(
                    mContext, R.color.common_black_trans_00
                )
            ).append(
                mContext.getString(R.string.man_home_page_book_daily)
            ).setFontSize(12, true)
                .create()
            helper.setText(R.id.tv_home_book_order_sep_title, item?.name)


            // Registering these views routes taps on the more text and the date line to the
            // adapter's item-child click listener instead of handling them here.
            helper.addOnClickListener(R.id.tv_home_page_book_order_bottom_more_sep)
            helper.addOnClickListener(R.id.tv_home_book_order_sep_date)
            // Measuring with UNSPECIFIED specs gives the row's natural height once its content
            // above is bound. This happens only once, so later type-0 rows with different content
            // do not change height.
            if (height == 0) {
                // 未计算高
                helper.itemView.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                height = helper.itemView.measuredHeight
            }
        } else if (helper.itemViewType == 1) {
            // Sets the background to the cached type-0 height. If no type-0 row has been bound
            // yet, height is still 0 and that value is applied.
            helper.getView<ConstraintLayout>(R.id.cl_home_page_order_sep_more_bg).layoutParams.height =
                height
        }
    }

    /**
     * A null bean does nothing. Otherwise it navigates with the bean's spuUnionid and a
     * HotSourceBean built from a fixed string, then logs the click with the book name and the
     * position.
     */
    private fun jumpShopDetail(item: HomePageBookOrderBean.HomePageSubItemBookOrderBean?, index:Int) {
        if (item != null) {
            ARouter.getInstance().build("/selectBook/GoodsDetailActivity")
                .withParcelable("key_hot_source_bean", HotSourceBean("100000004"))
                .withString(
                    "MARKET_GOODS_SPU_ID", item.spuUnionid
                )
                .navigation()
            HomeTrackUtil.homeDailBookDetailClick(item.spuUnionid, item.bookName, index)
        }
    }
}
