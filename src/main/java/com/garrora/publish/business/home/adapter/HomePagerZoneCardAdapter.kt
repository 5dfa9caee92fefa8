/*
 * Binds the paper cards of the home paper zone list. Each bind fires an exposure track event,
 * fills the exam type text and cover images, builds a styled title, and then picks a bottom line
 * by cardType. Type 1 shows a group-buy total with a scrolling marquee of joiners, type 2 a
 * download count with a marquee of members, and type 3 a view count with up to two flag labels.
 * Any other type hides the bottom line. The lastClickFlag given at construction is passed
 * unchanged into every exposure event.
 */
package com.garrora.publish.business.home.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.home.bean.HomePagePagerJoinBuy
import com.garrora.publish.business.home.bean.HomePagePagerVipInfo
import com.garrora.publish.business.home.bean.HomePagerZoneCardItemBean
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.business.home.utils.HomeCommonUtils
import com.garrora.publish.business.home.views.MarqueeLayoutView
import com.garrora.publish.business.market.R
import com.garrora.publish.common.extension.getDimension
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.SpanUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.widget.RoundedBackgroundSpan
import com.garrora.publish.widget.marquess.MarqueeLayoutAdapter

class HomePagerZoneCardAdapter(
    layoutResId: Int,
    private val lastClickFlag: String?
) : BaseQuickAdapter<HomePagerZoneCardItemBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: HomePagerZoneCardItemBean) {
        // This runs on every bind, including rebinds of a card scrolled back into view, so one
        // card can send its exposure event more than once.
        HomeTrackUtil.showHomeTestPaperPaperCardTrack(item.pagerType, item.pagerId, item.cardType, lastClickFlag)
        helper.setText(R.id.tv_card_bottom_cover_des, "")
        item.examType?.let {
            // The exam type name is passed through formatTextShow with a limit of 5 before
            // display.
            helper.getView<TextView>(R.id.tv_card_bottom_cover_des).text = HomeCommonUtils.formatTextShow(5, it.name)
        }
        // coverRes supplies three drawable ids: the strip behind the description, the edge frame,
        // and the cover image itself.
        item.coverRes?.let { coverRes ->
            helper.getView<TextView>(R.id.tv_card_bottom_cover_des).setBackgroundResource(coverRes.coverBottomBg)
            helper.getView<ImageView>(R.id.iv_card_bottom_cover_board).setImageResource(coverRes.coverEdgeBg)
            helper.getView<ImageView>(R.id.iv_card_bottom_cover).setImageResource(coverRes.coverRes)
        }

        // This is true only when the list exists and holds exactly one name. A null list compares
        // null with 1, which is false.
        val onlyOneSchool = item.schoolNames?.size == 1
        // The school badge is added only for the card at adapter position 0. Every other card, and
        // a first card with zero or several schools, gets the plain title from the else branch.
        if (onlyOneSchool && helper.adapterPosition == 0) {
            // The non-null assertion is covered by onlyOneSchool, which already proved the list is
            // non-null with one element.
            val schoolName = HomeCommonUtils.formatTextShow(8, item.schoolNames!![0])
            // The school name gets a RoundedBackgroundSpan built from 3dp values, two color
            // resources, white, and an 11sp size, and is then bolded. A 3dp space separates it
            // from the paper name, which takes the same 15, bold, dark-colored style as the plain
            // title.
            val spanView = SpanUtils().append(schoolName)
                .setSpans(
                    RoundedBackgroundSpan(
                        ScreenUtil.dip2px(mContext, 3f),
                        ContextCompat.getColor(mContext, R.color.main_market_color_ff6e51),
                        ContextCompat.getColor(mContext, R.color.common_color_F53845),
                        Color.WHITE,
                        mContext.getDimension(R.dimen.sp_11).toInt(),
                        ScreenUtil.dip2px(mContext, 3f),
                        mContext.getDimension(R.dimen.size_0_5dp).toInt(),
                        0f,
                        0
                    )
                ).setBold().setVerticalAlign(1).appendSpace(mContext.getDimension(R.dimen.size_3dp).toInt()).append(item.pagerName.orEmpty())
                .setFontSize(15, true)
                .setBold()
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.common_color_0a131e))
            helper.setText(R.id.tv_card_school_name, spanView.create())
        } else {
            val spanView = SpanUtils().append(item.pagerName.orEmpty()).setFontSize(15, true)
                .setBold()
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.common_color_0a131e))
            helper.setText(R.id.tv_card_school_name, spanView.create())
        }

        // These resets show the bottom line and hide the user info row and both flags, so a
        // recycled view carries nothing over from a card of another type. Each branch below then
        // turns on only what it needs.
        helper.setGone(R.id.tv_pager_zone_item_card_bottom, true)
        helper.setGone(R.id.cl_pager_zone_card_user_info, false)
        helper.setGone(R.id.tv_pager_zone_item_card_flag_one, false)
        helper.setGone(R.id.tv_pager_zone_item_card_flag_two, false)
        when (item.cardType) {
            // The total shown is the base count plus the real join count, formatted and followed
            // by cardTypeSuffix. For example, a base of 100 with 23 joins formats the number 123.
            1 -> {
                /**
                 * 拼团
                 */
                helper.setText(
                    R.id.tv_pager_zone_item_card_bottom,
                    HomeCommonUtils.formatNumber(item.groupBuyBaseCount + item.groupBuyCount) + item.cardTypeSuffix
                )
                if (item.groupBuyUsers.isNullOrEmpty()) {

                } else {

                }
                // The user info row is shown whatever groupBuyUsers holds, and the marquee
                // receives that list as it is, null or empty included.
                helper.setGone(R.id.cl_pager_zone_card_user_info, true)
                val marqueeLayout = helper.getView<MarqueeLayoutView>(R.id.ml_pager_zone_card_user_info)
                updateCardGroupBuyUserInfo(item, marqueeLayout)
            }

            // The bottom line shows downloadCnt plus cardTypeSuffix, and the marquee lists the
            // pagerPerson entries.
            2 -> {
                /**
                 * 下载
                 */
                helper.setText(
                    R.id.tv_pager_zone_item_card_bottom,
                    HomeCommonUtils.formatNumber(item.downloadCnt) + item.cardTypeSuffix
                )
                if (item.pagerPerson.isNullOrEmpty()) {

                } else {

                }
                helper.setGone(R.id.cl_pager_zone_card_user_info, true)
                val marqueeLayout = helper.getView<MarqueeLayoutView>(R.id.ml_pager_zone_card_user_info)
                updateCardVipUserInfo(item, marqueeLayout)
            }

            // Type 3 shows the view count with no marquee, so the user info row stays hidden from
            // the reset above.
            3 -> {
                /**
                 *  浏览
                 */
                helper.setText(
                    R.id.tv_pager_zone_item_card_bottom,
                    HomeCommonUtils.formatNumber(item.viewCnt) + item.cardTypeSuffix
                )

                if (item.pagerFlag.isNullOrEmpty()) {

                } else {
                    // Only the first two flags are shown, so a third or later flag is never
                    // displayed. Each flag name passes through formatTextShow with a limit of 4.
                    when (item.pagerFlag!!.size) {
                        0 -> {

                        }

                        1 -> {
                            helper.setGone(R.id.tv_pager_zone_item_card_flag_one, true)
                            helper.setText(
                                R.id.tv_pager_zone_item_card_flag_one,
                                HomeCommonUtils.formatTextShow(4, item.pagerFlag!![0].name)
                            )
                        }
                        else -> {
                            helper.setGone(R.id.tv_pager_zone_item_card_flag_one, true)
                            helper.setText(
                                R.id.tv_pager_zone_item_card_flag_one,
                                HomeCommonUtils.formatTextShow(4, item.pagerFlag!![0].name)
                            )

                            helper.setGone(R.id.tv_pager_zone_item_card_flag_two, true)
                            helper.setText(
                                R.id.tv_pager_zone_item_card_flag_two,
                                HomeCommonUtils.formatTextShow(4, item.pagerFlag!![1].name)
                            )
                        }
                    }
                }
            }

            else -> {
                // Unknown card types hide the bottom line as well. Since the reset already hid the
                // user info and flags, the card shows only its cover and title.
                helper.setGone(R.id.tv_pager_zone_item_card_bottom, false)
            }
        }
    }


    /**
     * A new marquee adapter is installed on every bind, so the marquee follows this card's
     * pagerPerson list rather than the list of a card the view showed before.
     */
    private fun updateCardVipUserInfo(item: HomePagerZoneCardItemBean, marqueeLayout: MarqueeLayoutView) {
        marqueeLayout.setMarqueeLayoutAdapter(
            object : MarqueeLayoutAdapter<HomePagePagerVipInfo>(item.pagerPerson) {
                override fun getItemLayoutId(): Int = R.layout.main_item_homepage_pager_card_marquee

                override fun updateView(
                    view: View,
                    position: Int,
                    item: HomePagePagerVipInfo?
                ) {
                    item?.let {
                        // showText is displayed as given, whereas the group-buy marquee formats
                        // the user name into a string resource.
                        view.findViewById<TextView>(R.id.tv_pager_zone_down_user_name).text = item.showText
                        // getAliPicUrl is asked for an avatar 12dp square, converted to pixels,
                        // before the image is loaded into the round avatar view.
                        ImageLoadingUtil.loadImg(
                            mContext,
                            CommonUtil.getAliPicUrl(
                                item.userHeader,
                                ScreenUtil.dip2px(mContext, 12f),
                                ScreenUtil.dip2px(mContext, 12f)
                            ),
                            view.findViewById(R.id.civ_pager_zone_card_user_avatar)
                        )
                    }
                }
            }
        )
    }

    /**
     * Sets up the marquee the same way as updateCardVipUserInfo, but over groupBuyUsers, with a
     * different text line per entry.
     */
    private fun updateCardGroupBuyUserInfo(item: HomePagerZoneCardItemBean, marqueeLayout: MarqueeLayoutView) {
        marqueeLayout.setMarqueeLayoutAdapter(
            object : MarqueeLayoutAdapter<HomePagePagerJoinBuy>(item.groupBuyUsers) {
                override fun getItemLayoutId(): Int = R.layout.main_item_homepage_pager_card_marquee

                override fun updateView(
                    view: View,
                    position: Int,
                    item: HomePagePagerJoinBuy?
                ) {
                    item?.let {
                        // The user name is shortened by formatTextShow with a limit of 5 and
                        // inserted as the single argument of the format string resource.
                        view.findViewById<TextView>(R.id.tv_pager_zone_down_user_name).text =
                            String.format(
                                mContext.getString(R.string.man_home_page_pager_zone_join_pxx),
                                HomeCommonUtils.formatTextShow(5, item.userName)
                            )
                        ImageLoadingUtil.loadImg(
                            mContext,
                            CommonUtil.getAliPicUrl(
                                item.userHeader,
                                ScreenUtil.dip2px(mContext, 12f),
                                ScreenUtil.dip2px(mContext, 12f)
                            ),
                            view.findViewById(R.id.civ_pager_zone_card_user_avatar)
                        )
                    }
                }

            }
        )
    }

}
