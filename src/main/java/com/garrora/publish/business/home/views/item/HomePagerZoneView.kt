/*
 * Builds and refreshes a home-page zone of paper cards: a header with an optional banner, an area
 * and grade label, a horizontal tab strip and a "more" link, plus a vertical list of cards.
 * createViews must run first, because renderingView returns early until the layout is inflated. A
 * bean whose tabFilterData is null redraws the header and the cards. A bean carrying tabFilterData
 * redraws only the cards, and only when it matches the tab named in lastClickFlag. Choosing a
 * different tab is forwarded to the listener, and header taps go through onClick to tracking and
 * navigation.
 */
package com.garrora.publish.business.home.views.item

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.business.home.adapter.HomePagerZoneCardAdapter
import com.garrora.publish.business.home.adapter.HomePagerZoneFlagAdapter
import com.garrora.publish.business.home.bean.HomePagePagerCoverBean
import com.garrora.publish.business.home.bean.HomePagePagerSearchTabBean
import com.garrora.publish.business.home.bean.HomePagerZoneBean
import com.garrora.publish.business.home.bean.HomePagerZoneCardItemBean
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.business.home.utils.HomeCommonUtils
import com.garrora.publish.business.market.R
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.common.utils.NoDoubleClickUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import java.util.Collections

/**
 * Serves as the click listener for the banner, the section and grade labels and the "more" link,
 * reading their targets from homePagePaperBean at tap time.
 */
class HomePagerZoneView(
    val context: Context,
    private val onZoneCardOperationListener: OnZoneCardOperationListener?,
    private var homePagePaperBean: HomePagerZoneBean
) :
    View.OnClickListener {
    /**
     * Stays null until createViews inflates it, and every findViewById here relies on it being
     * set.
     */
    private var paperZoneView: View? = null
    private var homePagerZoneFlagAdapter: HomePagerZoneFlagAdapter? = null
    /**
     * Name of the selected tab. It is cleared on each full render, then set to the first tab. It
     * is matched against tabFilterData.name to decide whether a tab-filtered bean may redraw the
     * cards.
     */
    private var lastClickFlag: String? = ""
    /**
     * Eight cover styles. They are shuffled in place on every card render, and only as many as
     * there are exam-type groups are used.
     */
    private val coverResList: MutableList<HomePagePagerCoverBean> = arrayListOf(
        HomePagePagerCoverBean(
            R.drawable.icon_home_paper_zone_cover_one,
            R.drawable.home_page_pager_zone_card_cover_bg_orange,
            R.drawable.home_page_pager_zone_card_cover_bottom_bg_organge
        ),
        HomePagePagerCoverBean(
            R.drawable.icon_home_paper_zone_cover_two,
            R.drawable.home_page_pager_zone_card_cover_bg_light_red,
            R.drawable.home_page_pager_zone_card_cover_bottom_bg_light_red
        ),
        HomePagePagerCoverBean(
            R.drawable.icon_home_paper_zone_cover_third,
            R.drawable.home_page_pager_zone_card_cover_bg_green,
            R.drawable.home_page_pager_zone_card_cover_bottom_bg_green
        ),
        HomePagePagerCoverBean(
            R.drawable.icon_home_paper_zone_cover_one,
            R.drawable.home_page_pager_zone_card_cover_bg_cyan,
            R.drawable.home_page_pager_zone_card_cover_bottom_bg_cyan
        ),
        HomePagePagerCoverBean(
            R.drawable.icon_home_paper_zone_cover_two,
            R.drawable.home_page_pager_zone_card_cover_bg_cyan,
            R.drawable.home_page_pager_zone_card_cover_bottom_bg_cyan
        ),
        HomePagePagerCoverBean(
            R.drawable.icon_home_paper_zone_cover_third,
            R.drawable.home_page_pager_zone_card_cover_bg_light_blue,
            R.drawable.home_page_pager_zone_card_cover_bottom_bg_light_blue
        ),
        HomePagePagerCoverBean(
            R.drawable.icon_home_paper_zone_cover_one,
            R.drawable.home_page_pager_zone_card_cover_bg_blue,
            R.drawable.home_page_pager_zone_card_cover_bottom_bg_blue
        ),
        HomePagePagerCoverBean(
            R.drawable.icon_home_paper_zone_cover_two,
            R.drawable.home_page_pager_zone_card_cover_bg_purple,
            R.drawable.home_page_pager_zone_card_cover_bottom_bg_purple
        ),
    )

    /**
     * Does nothing when the view is not inflated or the bean is null. A full render happens only
     * when tabFilterData is null.
     */
    fun renderingView(homePagePaperBean: HomePagerZoneBean?) {
        if (paperZoneView == null || homePagePaperBean == null) return
        if (homePagePaperBean?.tabFilterData == null) {
            // Only full-render beans are stored, so onClick keeps using this config even after
            // tab-filtered card updates.
            this.homePagePaperBean = homePagePaperBean

            val config = homePagePaperBean.config
            if (config != null) {
                HomeTrackUtil.showHomeTestPaperBlankTrack()
                lastClickFlag = ""

                val topBg = paperZoneView!!.findViewById<ImageView>(R.id.iv_pager_top_bg)
                val topBannerList = config.topBannerList
                if (topBannerList != null && topBannerList.isNotEmpty()) {
                    HomeTrackUtil.showHomeTestPaperPaperOperateTrack()
                    topBg.visibility = View.VISIBLE
                    // Banner width is the screen width minus 24dp. Height keeps a 702:200 ratio
                    // with integer division. For example, a 1080px screen at density 3 gives 1080
                    // - 72 = 1008, and 1008 * 200 / 702 = 287.
                    val imgWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 24f))
                    val imgHeight =
                        (imgWidth * 200) / 702//根据图片的尺寸，702*200，所以宽度是高度的图片尺寸 1/3.51
                    ImageLoadingUtil.loadImg(
                        context,
                        CommonUtil.getAliPicUrl(config.topBannerList!![0].img, imgWidth, imgHeight),
                        topBg
                    )
                    // Only a shown banner gets the listener. A hidden banner keeps any listener
                    // set by an earlier render.
                    topBg.setOnClickListener(this)
                } else {
                    topBg.visibility = View.GONE
                }

                // The city name is shown when the city filter is on and cityCode parses to a
                // positive number. An unparsable code counts as 0, so the province name is used
                // instead.
                val areaName: String? =
                    if (HomeCommonUtils.isFilterShowCity() && DataTransferUtil.stringToLong(
                            BookUserManager.getInstance().userJyyInfo.cityCode,
                            0L
                        ) > 0
                    ) {
                        BookUserManager.getInstance().userJyyInfo.cityName
                    } else {
                        BookUserManager.getInstance().userJyyInfo.provinceName
                    }
                val moreName: String?
                val tvFlag = paperZoneView!!.findViewById<TextView>(R.id.tv_pager_title_flag)
                tvFlag.text = HomeCommonUtils.formatTextShow(7, config.sectionName)
                tvFlag.setOnClickListener(this)
                val tvGrade = paperZoneView!!.findViewById<TextView>(R.id.tv_pager_title_grade)
                val gradeName = BookUserManager.getInstance().userJyyInfo.gradeName
                // The grade "全部" is displayed as "全部年级", and any other grade name is shown as is.
                if (TextUtils.equals(gradeName, "全部")) moreName = "全部年级"
                else moreName = gradeName
                // Joins the formatted area and the grade with "·", so "Beijing" and "Grade 3"
                // become "Beijing·Grade 3" if formatTextShow leaves them unchanged.
                tvGrade.text = HomeCommonUtils.formatTextShow(5, areaName) + "·" + moreName
                tvGrade.setOnClickListener(this)
                val rvTitleFlag = paperZoneView!!.findViewById<RecyclerView>(R.id.rv_page_pager_title_flag)
                rvTitleFlag.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // A fresh tab adapter replaces the previous one on every full render.
                val flagAdapter = HomePagerZoneFlagAdapter(R.layout.main_item_homepage_paper_zone_flag)
                homePagerZoneFlagAdapter = flagAdapter
                // Preselects the first tab, so tapping it again is ignored by the equality check
                // in the click handler. With no tabs, lastClickFlag stays empty.
                if (!config.searchTab.isNullOrEmpty()) {
                    flagAdapter.selectName = config.searchTab!![0].name
                    lastClickFlag = flagAdapter.selectName
                }
                rvTitleFlag.adapter = homePagerZoneFlagAdapter
                flagAdapter.setNewData(config.searchTab)
                flagAdapter.setOnItemClickListener { adapter, _, position ->
                    val bean = adapter.getItem(position) as HomePagePagerSearchTabBean
                    // Skips rapid repeat taps and taps on the already-selected tab, so the
                    // listener fires only when the selection actually changes.
                    if (NoDoubleClickUtils.isDoubleClick() || TextUtils.equals(lastClickFlag, bean.name)) return@setOnItemClickListener
                    flagAdapter.selectName = bean.name
                    lastClickFlag = bean.name
                    flagAdapter.notifyDataSetChanged()
                    // Card data for the new tab is not loaded here. Cards change only when a later
                    // renderingView call passes a tabFilterData whose name equals lastClickFlag.
                    onZoneCardOperationListener?.onZoneSearchTabClick(
                        config.cardType!!,
                        config.cardTypeSuffix,
                        bean
                    )
                    HomeTrackUtil.clickHomeTestPaperPaperTagTrack(lastClickFlag)
                }

                val tvMore = paperZoneView!!.findViewById<TextView>(R.id.tv_page_pager_more)
                tvMore.setOnClickListener(this)
                tvMore.text = "${config.moreText} >"
            }
        }

        // On a full render this always redraws the cards. A tab-filtered bean for a tab that is no
        // longer selected is dropped, so its cards never replace the current tab's cards.
        if (homePagePaperBean?.tabFilterData == null || TextUtils.equals(
                lastClickFlag,
                homePagePaperBean?.tabFilterData?.name
            )
        ) {
            renderingCardList(homePagePaperBean)
        }
    }

    /**
     * Returns without changes when pagerList is null. Otherwise it rebuilds the card list with a
     * new adapter that receives the current lastClickFlag.
     */
    private fun renderingCardList(homePagePaperBean: HomePagerZoneBean) {
        val pagerList = homePagePaperBean.pagerList
        if (pagerList != null) {
            val cardList = pagerList.cardList
            val noMoreDes = pagerList.noMoreDes
            val rvPagerCard = paperZoneView!!.findViewById<RecyclerView>(R.id.rv_page_pager_card)
            rvPagerCard.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val homePagerZoneCardAdapter =
                HomePagerZoneCardAdapter(R.layout.main_item_homepage_paper_zone_card, lastClickFlag)
            homePagerZoneCardAdapter.setOnItemClickListener{ baseAdapter, _, position ->
                val bean = baseAdapter?.getItem(position) as HomePagerZoneCardItemBean
                HomeTrackUtil.clickHomeTestPaperPaperCardTrack(
                    bean.pagerType,
                    bean.pagerId,
                    bean.cardType,
                    lastClickFlag
                )
                JumpManager.getInstance().jumpDefault(bean.jumpUrl)
            }
            rvPagerCard.adapter = homePagerZoneCardAdapter

            val cardType: Int? = homePagePaperBean?.config?.cardType
            val cardTypeSuffix: String? = homePagePaperBean?.config?.cardTypeSuffix
            //封面 : 封面数量 < 卷子数量, 分配相同的封面
            if (cardType != null && cardList != null) {
                // Groups cards by exam-type name, keeping first-seen order, and cards without a
                // name share one null-keyed group. For example, types A, B, A, null form three
                // groups: both A cards get cover 0, B gets cover 1, and null gets cover 2.
                val coverMap: MutableMap<String?, MutableList<HomePagerZoneCardItemBean>> =
                    mutableMapOf()
                cardList!!.forEach {
                    val key = it.examType?.name
                    coverMap.getOrPut(key) { mutableListOf() }.apply {
                        add(it)
                    }
                }
                val coverSize: Int = coverMap.size
                //随机分配不同的封面
                Collections.shuffle(coverResList)
                val shuffleCovers: List<HomePagePagerCoverBean> =
                    coverResList.take(coverSize)
                var index = 0
                coverMap.forEach { (_, v) ->
                    v.forEach {
                        // Every card in a group gets the same cover and is stamped with the zone's
                        // cardType and suffix. When cardType is null this whole step is skipped
                        // and cards keep their previous values.
                        it.coverRes = shuffleCovers[index % shuffleCovers.size]
                        it.cardType = cardType
                        it.cardTypeSuffix = cardTypeSuffix
                    }
                    index++
                }
            }

            homePagerZoneCardAdapter.setNewData(cardList)

            // Shows the bottom hint as "- text -" and hides it when noMoreDes is null or empty.
            paperZoneView?.findViewById<TextView>(R.id.tv_pager_title_flag_more)?.apply {
                text = "- ${noMoreDes} -"
                visibility =
                    if (TextUtils.isEmpty(noMoreDes)) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Inflates only on the first call, without a parent. Later calls reuse the same view and
     * re-render it from the last stored bean.
     */
    fun createViews(): View {
        paperZoneView =
            paperZoneView ?: LayoutInflater.from(context)
                .inflate(R.layout.main_item_homepage_paper_zone, null)
        renderingView(homePagePaperBean)
        return paperZoneView!!
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_pager_title_flag, R.id.tv_pager_title_grade -> {
                // Tracking picks the city name when the filter is on and a city name exists. This
                // differs from the label, which checks cityCode instead.
                HomeTrackUtil.clickHomeTestPaperPaperFilterTrack(
                    if (HomeCommonUtils.isFilterShowCity() && !TextUtils.isEmpty(
                            BookUserManager.getInstance().userJyyInfo.cityName
                        )
                    ) {
                        BookUserManager.getInstance().userJyyInfo.cityName
                    } else {
                        BookUserManager.getInstance().userJyyInfo.provinceName
                    },
                    BookUserManager.getInstance().userJyyInfo.gradeName
                )
                // Opens the grade and area picker for a result with request code 10010, and the
                // cast requires context to be a FragmentActivity.
                ARouter.getInstance().build("/bookhome/ShowGradeAreaActivity")
                    .navigation(context as FragmentActivity, 10010)
            }

            R.id.tv_page_pager_more -> {
                // Does nothing when no "more" URL is configured.
                if (homePagePaperBean.config?.moreJumpUrl == null) return
                HomeTrackUtil.clickHomeTestPaperMoreTrack()
                JumpManager.getInstance()
                    .jumpDefault(homePagePaperBean.config?.moreJumpUrl)
            }

            R.id.iv_pager_top_bg -> {
                val topBannerList = homePagePaperBean.config?.topBannerList
                // Uses the first banner, matching the image that renderingView displayed.
                if(topBannerList.isNullOrEmpty()) return
                val topImg = topBannerList[0]
                HomeTrackUtil.clickHomeTestPaperPaperOperateTrack()
                JumpManager.getInstance().jumpDefault(topImg.jumpUrl)
            }
        }
    }

    /**
     * Notified only when the user picks a tab other than the selected one, with the zone's
     * cardType and suffix.
     */
    interface OnZoneCardOperationListener {
        /**
         * 搜索标签点击回调
         */
        fun onZoneSearchTabClick(
            cardType: Int,
            cardTypeSuffix: String?,
            searchTabBean: HomePagePagerSearchTabBean
        )
    }
}
