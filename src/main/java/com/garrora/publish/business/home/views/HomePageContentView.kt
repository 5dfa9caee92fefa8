/*
 * Builds banner tracking JSON. The position goes in as a string, and a null banner or field leaves
 * that key out.
 */
/*
 * Builds the home page's content column from a server config list, adding one child view per
 * recognised module type in list order. initTopModuleData is the entry point: it clears
 * everything, parses each module's JSON content with Gson, and hands the result to an add method
 * that inflates, sizes and adds the view. Most add methods also register an
 * OnHomeMultiOperationListener in a shared set. Scroll, scroll-state and resume events from
 * outside are fanned out to that set, which drives exposure tracking and recommend-list idle
 * handling. The isResume flag, set by onPageResume and onPagePause, decides whether exposure
 * events are reported at all.
 */
package com.garrora.publish.business.home.views

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.garrora.publish.business.home.adapter.BookBannerIntelligentImageAdapter
import com.garrora.publish.business.home.adapter.HomeItemBookOrderAdapter
import com.garrora.publish.business.home.adapter.HomeItemBookOrderSepAdapter
import com.garrora.publish.business.home.adapter.HomeItemMarketingPositionAdapter
import com.garrora.publish.business.home.adapter.HomeItemNavigationAdapter
import com.garrora.publish.business.home.bean.CouponInfo
import com.garrora.publish.business.home.bean.HomeConfigBean
import com.garrora.publish.business.home.bean.HomePageBookOrderBean
import com.garrora.publish.business.home.bean.HomePageCardBean
import com.garrora.publish.business.home.bean.HomePageCouponSectionBean
import com.garrora.publish.business.home.bean.HomePageIntelligentLearningBannerBean
import com.garrora.publish.business.home.bean.HomePageLeadsBean
import com.garrora.publish.business.home.bean.HomePageNavigationItemBean
import com.garrora.publish.business.home.bean.HomePageNewGiftBean
import com.garrora.publish.business.home.bean.HomePageOperationCardItem
import com.garrora.publish.business.home.bean.HomePageOperationGoodItem
import com.garrora.publish.business.home.bean.HomePagePagerSearchTabBean
import com.garrora.publish.business.home.bean.HomePagerZoneBean
import com.garrora.publish.business.home.business.HomePageDataManager
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.business.home.views.item.HomePagerZoneView
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.bean.GoodsRecommendLocationBean
import com.garrora.publish.business.market.recommend.GoodsRecommendBean
import com.garrora.publish.business.market.recommend.GoodsRecommendView
import com.garrora.publish.common.adapter.BookBannerAdapter
import com.garrora.publish.common.bean.BannerBean
import com.garrora.publish.common.bean.HotSourceBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.NoDoubleClickUtils
import com.garrora.publish.common.views.BookNestScrollView
import com.garrora.publish.framework.utils.FontUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

import java.util.ArrayList
import java.util.HashSet


import org.json.JSONObject

/**
 * banner埋点信息
 */
fun getBannerTrackInfo(bannerBean: BannerBean?, position: Int): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put("content_id", bannerBean?.bannerId)
    jsonObject.put("content", bannerBean?.title)
    jsonObject.put("position", position.toString())
    return jsonObject
}

/**
 * Acts as the zone card listener for the HomePagerZoneView it creates, so zone tab clicks pass
 * through this class before reaching homepageContentViewListener.
 */
class HomePageContentView : LinearLayout, HomePagerZoneView.OnZoneCardOperationListener {

    /**
     * Created on first registration and only ever cleared, never replaced. It holds every module's
     * scroll, resume and idle listener until the next reSetStatus. Being a HashSet, adding the
     * same instance twice keeps one entry, and the order of callbacks is unspecified.
     */
    private var homeMultiOperationListeners: HashSet<OnHomeMultiOperationListener>? = null
    /**
     * Kept so updatePagerZoneView can re-render the zone module in place without rebuilding the
     * whole column.
     */
    private var homePagerZoneView: HomePagerZoneView? = null
    /**
     * Kept so removeGiftView can detach the gift image later.
     */
    private var giftView: ImageView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet, defStyle: Int
    ) : super(context, attrs, defStyle)


    /**
     * 重置状态
     */
    fun reSetStatus() {
        // Child views go first, then the references to the lazily built sections. Without nulling
        // them, the add methods would reuse views that are no longer attached.
        removeAllViews()
        homePagerZoneView = null
        recommendView = null
        couponSectionView = null
        // Module listeners capture views that were just removed, so they are dropped here to stop
        // stale exposure tracking.
        removeHomeMultiOperationListeners()
    }

    /**
     * Relays one outer scroll step to every registered module. Each module then checks its own
     * on-screen visibility.
     */
    fun triggerHomeScrollChangeListener(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        homeMultiOperationListeners?.forEach {
            it.onScrollChange(scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    /**
     * Relays the outer scroller's state. Only the recommend view's listener acts on it, and only
     * on IDLE.
     */
    fun triggerHomeScrollState(state: BookNestScrollView.ScrollState) {
        homeMultiOperationListeners?.forEach {
            it.onScrollState(state)
        }
    }

    /**
     * Lets modules whose tag marks them as currently visible report their exposure again after the
     * page returns.
     */
    fun triggerPageResumeListener() {
        homeMultiOperationListeners?.forEach {
            it.onPageResume()
        }
    }

    /**
     * Lazily creates the set, so no listener storage exists until the first module registers.
     */
    private fun addScrollChangeListener(homeScrollChangeListener: OnHomeMultiOperationListener) {
        if (homeMultiOperationListeners == null) {
            homeMultiOperationListeners = HashSet<OnHomeMultiOperationListener>()
        }
        homeMultiOperationListeners?.add(homeScrollChangeListener)
    }

    private fun removeHomeMultiOperationListeners() {
        homeMultiOperationListeners?.clear()
    }

    /**
     * 初始化整体数据
     */
    fun initTopModuleData() {
        // The delayed block reads recommendView when it runs, 200 ms later, not now. Because
        // reSetStatus below sets it to null, the call only reaches a recommend view that
        // addRecommendData created within that window.
        scrollIdleState()
        reSetStatus()
        // A null or empty config list leaves the column empty after the reset above.
        HomePageDataManager.getHomeHomeConfig()?.let { configList ->
            if (!configList.isNullOrEmpty()) {
                // The header background is resolved from the whole list before the per-module
                // loop, because its two source modules can appear anywhere in the list.
                addHeadViewLogic(configList)
                // Children are added in config order. Module types with no branch below, including
                // both header background types, are skipped here.
                configList.forEach { config ->
                    when (config.moduleType) {
                        //通用的 banner
                        "banner" -> {
                            // Each list-type branch follows the same pattern: parse with a
                            // TypeToken, and add the view only when the parsed list is non-null
                            // and non-empty, so bad or empty JSON adds nothing.
                            GsonUtil.getInstance()
                                .fromJson<List<BannerBean>>(
                                    config.content,
                                    object : TypeToken<List<BannerBean>>() {}.type
                                )
                                ?.let { dataList ->
                                    if (!dataList.isNullOrEmpty()) {
                                        addBannerView(dataList)
                                    }
                                }
                        }

                        //通用导航
                        "kingkong" -> {
                            GsonUtil.getInstance()
                                .fromJson<List<HomePageNavigationItemBean>>(
                                    config.content,
                                    object : TypeToken<List<HomePageNavigationItemBean>>() {}.type
                                )
                                ?.let { dataList ->
                                    if (!dataList.isNullOrEmpty()) {
                                        addNavigationView(dataList)
                                    }
                                }
                        }
                        //营销位
                        "marketing_module" -> {
                            GsonUtil.getInstance()
                                .fromJson<MutableList<HomePageCardBean?>>(
                                    config.content,
                                    object : TypeToken<MutableList<HomePageCardBean?>>() {}.type
                                )?.let { dataList ->
                                    if (!dataList.isNullOrEmpty()) {
                                        addMarketingCardView(dataList)
                                    }
                                }
                        }
                        //Banner 智能学习
                        "resource_position" -> {
                            GsonUtil.getInstance()
                                .fromJson<List<HomePageIntelligentLearningBannerBean>>(
                                    config.content,
                                    object : TypeToken<List<HomePageIntelligentLearningBannerBean>>() {}.type
                                )?.let { dataList ->
                                    if (!dataList.isNullOrEmpty()) {
                                        addIntelligentBannerView(dataList)
                                    }
                                }
                        }

                        //每日更新
                        "booklist_daily" -> {
                            GsonUtil.getInstance()
                                .fromJson<MutableList<HomePageBookOrderBean>>(
                                    config.content,
                                    object : TypeToken<MutableList<HomePageBookOrderBean>>() {}.type
                                )?.let { dataList ->
                                    if (!dataList.isNullOrEmpty()) {
                                        // A trailing bean with styleType 1 is appended and carries
                                        // the first book list's moreJumpUrl. For example, three
                                        // daily lists become four adapter items, and only that
                                        // last item responds to a plain item click in
                                        // addBookOrderDaily.
                                        val item =
                                            HomePageBookOrderBean()
                                        item.moreJumpUrl = dataList[0].moreJumpUrl
                                        item.styleType = 1
                                        dataList.add(item)
                                        addBookOrderDaily(dataList)
                                    }
                                }
                        }

                        //线索关卡
                        "leads" -> {
                            // The parsed list may be null or contain nulls; addLeadsView handles
                            // both.
                            val leadsData =
                                GsonUtil.getInstance()
                                    .fromJson<List<HomePageLeadsBean?>>(
                                        config.content,
                                        object : TypeToken<List<HomePageLeadsBean?>>() {}.type
                                    )
                            addLeadsView(leadsData)
                        }

                        //新人券
                        "coupon_newcomer_v1" -> {
                            // Tourists and empty content both go through the null path, which
                            // removes any existing coupon section instead of adding one.
                            if (!config.content.isNullOrEmpty() && !BookUserManager.getInstance()
                                    .isTourist
                            ) {
                                addCouponSectionView(
                                    GsonUtil.getInstance().fromJson(
                                            config.content, HomePageCouponSectionBean::class.java
                                        )
                                )
                            } else {
                                addCouponSectionView(null)
                            }
                        }
                        //专题书单
                        "booklist_special" -> {
                            GsonUtil.getInstance()
                                .fromJson<List<HomePageBookOrderBean?>>(
                                    config.content,
                                    object : TypeToken<List<HomePageBookOrderBean?>>() {}.type
                                )?.let { dataList ->
                                    if (!dataList.isNullOrEmpty()) {
                                        // Only the first book list in the module is shown; any
                                        // others are ignored.
                                        addBookOrderSpecial(dataList[0])
                                    }
                                }
                        }

                        "new_user" -> {
                            val giftData = GsonUtil.getInstance()
                                .fromJson<List<HomePageNewGiftBean>>(
                                    config.content,
                                    object : TypeToken<List<HomePageNewGiftBean>>() {}.type
                                )
                            // The first gift bean goes both to HomePageDataManager and to the
                            // inline gift image.
                            if (!giftData.isNullOrEmpty()) {
                                HomePageDataManager.updateGiftDialogData(giftData[0])
                                addGiftView(giftData[0])
                            } else {
                                // With no gift data, the manager still receives a bean, a
                                // placeholder whose uuid is "-1", and no gift view is added.
                                HomePageDataManager.updateGiftDialogData(HomePageNewGiftBean().apply {
                                    uuid = "-1"
                                })

                            }
                        }

                        "new_paper_position" -> {
                            // Parsed as a single object rather than a list; a null result adds
                            // nothing.
                            GsonUtil.getInstance()
                                .fromJson(config.content, HomePagerZoneBean::class.java)?.let {
                                addPaperZoneView(context, it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加头部相关view逻辑处理
     */
    private fun addHeadViewLogic(configList: List<HomeConfigBean?>) {
        // Precedence example: with only header_background_v2 present, its banners are used and
        // isAddTopBanner is true. If header_background also has content, its list replaces them
        // and the flag goes back to false, whatever order the two appear in.
        var isAddTopBanner = false
        val bannerData = configList.firstOrNull { it?.moduleType == "header_background_v2" }
        val topData = configList.firstOrNull { it?.moduleType == "header_background" }
        var topDataList: List<BannerBean> = arrayListOf<BannerBean>()
        val content = bannerData?.content
        if (!content.isNullOrEmpty()) {
            topDataList = GsonUtil.getInstance()
                .fromJson<List<BannerBean>>(content, object : TypeToken<List<BannerBean>?>() {}.type)
            isAddTopBanner = true
        }

        val topContent = topData?.content
        if (!topContent.isNullOrEmpty()) {
            topDataList = GsonUtil.getInstance()
                .fromJson<List<BannerBean>>(topContent, object : TypeToken<List<BannerBean>?>() {}.type)
            // 使用顶部背景数据时不添加顶部 banner
            isAddTopBanner = false
        }
        // No header view is built when neither module yields any banner.
        if (topDataList.isNotEmpty()) {
            addHeaderBgView(topDataList, isAddTopBanner)
        }
    }

    /**
     * Created once and then reused by later calls, so a refresh re-renders the same section. Set
     * to null when the section is removed or the column is reset.
     */
    var couponSectionView: HomePagerCouponSectionView? = null


    /**
     * These callbacks are read when a section is built, so they must be assigned before
     * initTopModuleData or addRecommendData runs to take effect.
     */
    var countFinishCallBack: (() -> Unit)? = null
    var loadMoreCallBack: (() -> Unit)? = null
    var addCartCallback: ((String?, GoodsRecommendLocationBean) -> Unit)? = null
    var getCouponCallBack: ((coupon: CouponInfo, adapterPosition: Int) -> Unit)? = null

    /**
     * Gates every exposure report in this class. Views built while the page is paused only report
     * once onPageResume replays them.
     */
    internal var isResume = false

    /**
     * Does nothing if no coupon section currently exists.
     */
    fun refreshCouponSectionView(coupon: CouponInfo, position: Int) {
        couponSectionView?.refreshCouponStatus(coupon, position)
    }

    /**
     * Null data or an empty coupon list removes the current section, if any. Otherwise the section
     * is created on the first call and re-rendered on later ones.
     */
    fun addCouponSectionView(coupon: HomePageCouponSectionBean?, isRefresh: Boolean = false) {
        if (coupon == null || coupon.couponList.isNullOrEmpty()) {
            couponSectionView?.let {
                // The section is found by its root view's index among this container's children,
                // so a section that was never attached is just forgotten.
                val index = indexOfChild(it.getRootView())
                if (index != -1) {
                    removeViewAt(index)
                }
                couponSectionView = null
            }
        } else {
            var isAddView = false
            // isAddView is true only on the call that constructs the section, telling
            // createViewAndRender whether to attach a new view or update the existing one.
            if (couponSectionView == null) {
                couponSectionView = HomePagerCouponSectionView(context, this, isResume)
                isAddView = true
            }
            couponSectionView?.let { view ->
                view.createViewAndRender(coupon, isAddView)
                // The callbacks are passed again on every call, so the section always holds the
                // values current at the time of the call.
                view.countFinishCallBack = countFinishCallBack
                view.getCouponCallBack = getCouponCallBack
                view.getRootView()?.let {
                    // The root view starts tagged as visible under its own id, the same tag
                    // convention the exposure listeners in this class use.
                    it.setTag(it.id, true)
                }
                // Reads the section's own isResume, which was taken from this class when the
                // section was constructed.
                if (view.isResume) {
                    HomeTrackUtil.showHomeCouponsectionBlank(coupon.userCouponStatus)
                }
                // Registered on every call; because the set is a HashSet, the same listener
                // instance is only stored once.
                addScrollChangeListener(view.newCouponOperationListener)
            }
        }
    }


    /**
     * Adds a full-width image for the new-user gift, sized to a fixed aspect ratio, and registers
     * the same visibility-based exposure tracking as the other modules.
     */
    private fun addGiftView(homePageNewGiftData: HomePageNewGiftBean?) {
        if (homePageNewGiftData == null) {
            return
        }
        giftView = LayoutInflater.from(context).inflate(R.layout.main_item_homepage_new_gift, null) as ImageView
        val lp = 24f
        val imgScreenWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, lp)
        val picWidth = 702
        val picHeight = 412
        val imgWidth = imgScreenWidth
        // Integer arithmetic: if the available width is 1008 px, the height is 1008*412/702 = 591
        // px, with the fraction dropped.
        val imgHeight = imgWidth * picHeight / picWidth
        val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, imgHeight)
        addViewParams(giftView, layoutParams)
        ImageLoadingUtil.loadImg(context,
                CommonUtil.getAliPicUrl(homePageNewGiftData.image?.indexImage,imgWidth,imgHeight),
                R.color.common_color_EDEEEF,
                R.color.common_color_EDEEEF,
                giftView)
        // The click handler is looked up from this container, so it attaches to the first
        // descendant carrying that id.
        findViewById<ImageView>(R.id.iv_home_new_gift_item).setOnClickListener {
            HomeTrackUtil.homeNewGiftClick(homePageNewGiftData.type.toString())
            homepageContentViewListener?.onCheckGiftStatus()
        }
        giftView?.isNestedScrollingEnabled = false
        // The first exposure is reported here, because the scroll listener only reports on a
        // change from not visible to visible.
        if(isResume){
            HomeTrackUtil.homeNewGiftShow(homePageNewGiftData.type.toString())
        }

        // The view's own-id tag records whether it was visible at the last check. Becoming visible
        // reports once; going off screen clears the tag, so the next entry reports again.
        addScrollChangeListener(object :DefaultHomeMultiOperationIml(){
            val mRect = Rect()
            override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                giftView?.let {content ->
                    val visible = content.getGlobalVisibleRect(mRect)
                    val status = content.getTag(content.id)
                    if(visible){
                        if(status != true){
                            content.setTag(content.id,true)
                            if(isResume){
                                HomeTrackUtil.homeNewGiftShow(homePageNewGiftData.type.toString())
                            }
                        }
                    }else{
                        if(status==true){
                            content.setTag(content.id,false)
                        }
                    }
                }
            }
            // On resume, re-reports only when the last scroll check left the gift marked visible.
            override fun onPageResume() {
                giftView?.let { view->
                    if(view.getTag(view.id)==true){
                        HomeTrackUtil.homeNewGiftShow(homePageNewGiftData.type.toString())
                    }
                }
            }
        })

    }


    /**
     * Filters the marketing cards in place to a layout the 2-column grid accepts: empty, two cards
     * at locations 1,2 or 3,4, three cards, or four cards.
     */
    private fun checkMarketOperationPosition(list: MutableList<HomePageCardBean>) {
        // Trimming to four keeps the first four as received, before the sort by location below.
        if (list.size < 2) { //至少大于等于2 ，否则清空
            list.clear()
        } else if (list.size > 4) {
            list.subList(4, list.size).clear()
        }
        if (list.size > 1) {
            list.sortBy { it.location }
        }
        // Each card's getItemBeanByType(1) is called before the validity check below.
        list.forEach { itemBean ->
            itemBean.getItemBeanByType(1)
        }

        // illegality can also drop individual goods inside a card, so this step changes the data
        // as well as the list length.
        list.removeAll {
            return@removeAll illegality(it)
        }
        // Traces for the rules below: locations [1,3] are cleared; [1,2,4] becomes [1,2]; [2,3,4]
        // becomes [3,4]; [1,3,4] becomes [3,4], because only the second check matches. Three
        // locations matching neither pattern stay as three cards.
        if (list.size < 2) { //经过上列一轮过滤还小于2个则清空
            list.clear()
        } else if (list.size == 2) {
            if (!((list[0].location == 1 && list[1].location == 2) || (list[0].location == 3 && list[1].location == 4))) {
                list.clear()
            }
        } else if (list.size == 3) {
            if (list[0].location == 1 && list[1].location == 2) {
                list.removeLast()
            } else if (list[1].location == 3 && list[2].location == 4) {
                list.removeFirst()
            }
        }
    }

    /**
     * Returns true, meaning the card is removed, unless it has a goods card with a title image and
     * at least two goods. Goods missing an image, name or spuId, or priced at zero or less, are
     * removed from the card's list first.
     */
    private fun illegality(it: HomePageCardBean): Boolean {
        val goodCard: HomePageOperationCardItem? = it.goodsCard
        if (goodCard != null) {
            if (!ObjectUtils.isEmpty(goodCard.goods) && goodCard.goods!!.size >= 2) {
                if (!TextUtils.isEmpty(goodCard.titleImage)) {
                    goodCard.goods!!.iterator().let { iterator ->
                        while (iterator.hasNext()) {
                            val goodRelate: HomePageOperationGoodItem = iterator.next()
                            if (TextUtils.isEmpty(goodRelate.img)
                                    || TextUtils.isEmpty(goodRelate.name)
                                    || TextUtils.isEmpty(goodRelate.spuId)
                                    || goodRelate.minSkuSalePrice <= 0
                            ) {
                                iterator.remove()
                            }
                        }
                    }
                    // The count is checked again after pruning. A card that started with 3 goods
                    // but lost 2 of them is rejected.
                    if (goodCard.goods!!.size < 2) {
                        return true
                    }
                    return false
                }
            }
        }
        return true
    }


    private fun addMarketingCardView(homePageCardData: MutableList<HomePageCardBean?>) {
        // The list is filtered in place, so the emptiness check below sees the result of the
        // filtering.
        checkMarketOperationPosition(homePageCardData as MutableList<HomePageCardBean>)
        if (homePageCardData.isEmpty()) { //为null或者经过上面的筛选后为空！！
            return
        }
        val inflate = LayoutInflater.from(context)
                .inflate(R.layout.main_item_homepage_marketing_operation, null)
        val mRecycleView = inflate.findViewById<RecyclerView>(R.id.rv_marketing_goods)
        mRecycleView.isNestedScrollingEnabled = false
        //屏幕宽度
        val width = ScreenUtil.getScreenWidth(context)

        val lp = 24f

        //距离左右 12dp
        val imgScreenWidth: Int = (width - ScreenUtil.dip2px(context, lp))

        //容器高度，背景 宽 702 高 280
        val imgHeight = imgScreenWidth * 280 / 702
        // Each row is one cell tall. With an available width of 1008 px, a row is 1008*280/702 =
        // 402 px, and three or four cards double it to 804 px for two rows.
        val layoutParams = mRecycleView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = imgHeight
        if (homePageCardData.size > 2) {
            layoutParams.height = imgHeight * 2
        }
        mRecycleView.layoutParams = layoutParams
        mRecycleView.layoutManager = GridLayoutManager(context, 2)
        // Each cell gets half the available width and one row's height.
        val adapter = HomeItemMarketingPositionAdapter(
                R.layout.main_item_homepage_marketing_operation_good_item,
                imgScreenWidth / 2,
                imgHeight
        )
        adapter.setNewData(homePageCardData)
        // Tracking uses the card's location and name; the jump goes to its jumpUrl.
        adapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as HomePageCardBean).apply {
                HomeTrackUtil.homeMarketPositionClick(location, name)

                JumpManager.getInstance().jumpDefault(jumpUrl)
            }
        }
        mRecycleView.adapter = adapter
        addViewParams(inflate, null)
    }

    /**
     * Adds the icon grid of five per row, without side margins, and tracks its exposure like the
     * other modules.
     */
    private fun addNavigationView(homeNavigationData: List<HomePageNavigationItemBean>?) {
        if (homeNavigationData == null) {
            return
        }
        val navigationInflate = LayoutInflater.from(context)
                .inflate(R.layout.main_item_homepage_navigation, null)
        addViewParams(navigationInflate, null, false)
        val mRecycleView =
                navigationInflate.findViewById<RecyclerView>(R.id.rv_home_page_navigation)
        mRecycleView.layoutManager = GridLayoutManager(context, 5)
        val adapter = HomeItemNavigationAdapter(
                R.layout.main_item_homepage_navigation_subitem
        )
        adapter.setNewData(homeNavigationData)
        mRecycleView.adapter = adapter
        mRecycleView.isNestedScrollingEnabled = false
        adapter.setOnItemClickListener { adapter, _, pos ->
            val data: HomePageNavigationItemBean = adapter.getData()[pos] as HomePageNavigationItemBean
            JumpManager.getInstance().jumpDefault(data.jumpUrl)
            HomeTrackUtil.homeBallIconClick(data.id,data.name,pos)
        }
        // The first exposure report is sent only when the page is resumed and there is at least
        // one icon; the scroll listener handles later entries.
        if(isResume){
            if(homeNavigationData.isNotEmpty()){
                HomeTrackUtil.homeBallIconShow(homeNavigationData)
            }
        }
        // Reports the whole icon list each time the grid re-enters the screen or the page resumes
        // while it is marked visible.
        val onHomeMultiOperationListener = object : DefaultHomeMultiOperationIml() {
            val mRect = Rect()
            override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                val visible = navigationInflate.getGlobalVisibleRect(mRect)
                val status = navigationInflate.getTag(navigationInflate.id)
                if (visible) {
                    if (status != true) {
                        navigationInflate.setTag(navigationInflate.id, true)
                        if (isResume) {
                            HomeTrackUtil.homeBallIconShow(homeNavigationData)
                        }
                    }
                } else {
                    if (status == true) {
                        navigationInflate.setTag(navigationInflate.id, false)
                    }
                }
            }

            override fun onPageResume() {
                if (navigationInflate.getTag(navigationInflate.id) == true) {
                    HomeTrackUtil.homeBallIconShow(homeNavigationData)
                }
            }
        }
        addScrollChangeListener(onHomeMultiOperationListener)
    }

    /**
     * The header view is given this container, the resume state and the top-banner flag. Its own
     * listener joins the shared set so it receives scroll and resume events.
     */
    private fun addHeaderBgView(topData: List<BannerBean>, isAddTopBanner: Boolean) {
        val homePageHeadView = HomePageHeadView(context, this, topData, isResume, isAddTopBanner)
        homePageHeadView.createViewAndRender()
        addScrollChangeListener(homePageHeadView.onHomeMultiOperationListener)
    }

    /**
     * Adds the auto-scrolling general banner. Exposure is reported both on page changes and when
     * the banner scrolls back into view.
     */
    private fun addBannerView(bannerDataList: List<BannerBean>) {
        val bannerInflate =
                LayoutInflater.from(context)
                        .inflate(R.layout.main_item_homepage_banner, null)
        val mBanner = bannerInflate.findViewById<Banner<BannerBean, BookBannerAdapter>>(
                R.id.banner_home_page
        )

        val lp = 24f
        val picWidth = 702
        val picHeight = 262
        //屏幕宽度
        //距离左右 12dp
        val imgScreenWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, lp)

        //容器高度
        val imgWidth: Int = imgScreenWidth
        // With an available width of 1008 px, the banner is 1008*262/702 = 376 px tall.
        val imgHeight = (imgWidth * picHeight) / picWidth
        //banner 显示区域
        val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, imgHeight)
        addViewParams(bannerInflate, layoutParams)
        val eventAdapter = BookBannerAdapter(
                imgWidth,
                imgHeight,
                bannerDataList
        )

        mBanner.setLoopTime((5000).toLong())
        // The view's context must implement LifecycleOwner, or this cast throws.
        mBanner.addBannerLifecycleObserver(context as LifecycleOwner)
        mBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Page changes are only reported while the banner is on screen and the page is
                // resumed. The tag is set to visible before the adapter is attached, so the first
                // selections count.
                if (isResume && mBanner.getTag(mBanner.id) == true) {
                    HomeTrackUtil.homeBannerShow(getBannerTrackInfo(bannerDataList[position], position))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        mBanner.setIndicator(RectangleBorderIndicator(context))
        mBanner.setTag(mBanner.id, true)
        mBanner.setAdapter(eventAdapter, true)
        mBanner.isNestedScrollingEnabled = false
        mBanner.setOnBannerListener { data, position ->
            data as BannerBean
            JumpManager.getInstance().jumpDefault(data.jumpUrl)
            HomeTrackUtil.homeBannerClick(getBannerTrackInfo(data,position))
        }
        // The first slide is reported directly, because the listener only reports changes.
        if(isResume){
            if(bannerDataList.isNotEmpty()){
                HomeTrackUtil.homeBannerShow(getBannerTrackInfo(bannerDataList[0],0))
            }
        }
        val onHomeMultiOperationListener = object : DefaultHomeMultiOperationIml() {
            val mRect = Rect()
            override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                val visible = mBanner.getGlobalVisibleRect(mRect)
                val status = mBanner.getTag(mBanner.id)
                if (visible) {
                    if (status != true) {
                        mBanner.setTag(mBanner.id, true)
                        if (isResume) {
                            trackCurrentBannerShow()
                        }
                    }
                } else {
                    if (status == true) {
                        mBanner.setTag(mBanner.id, false)
                    }
                }
            }

            override fun onPageResume() {
                if (mBanner.getTag(mBanner.id) == true) {
                    trackCurrentBannerShow()
                }
            }

            // Maps the banner's current item to an index into the data list, and skips any index
            // outside bannerDataList.
            private fun trackCurrentBannerShow() {
                val position = eventAdapter.getRealPosition(mBanner.currentItem)
                if (position in bannerDataList.indices) {
                    HomeTrackUtil.homeBannerShow(getBannerTrackInfo(bannerDataList[position], position))
                }
            }
        }
        addScrollChangeListener(onHomeMultiOperationListener)

    }

    /**
     * Adds one leads view per non-null entry, each with its own exposure listener that captures
     * that entry.
     */
    private fun addLeadsView(leadsList: List<HomePageLeadsBean?>? = null) {
        if (leadsList.isNullOrEmpty()) {
            return
        }
        // Positions are 1-based after nulls are dropped: [null, A, B] gives A position 1 and B
        // position 2.
        leadsList.filterNotNull().forEachIndexed { index, leads ->
            leads.position = index + 1
            val homeLeadsView = HomeLeadsView(this.context, this, leads)
            // Only the first leads view is rendered with the flag set to true.
            homeLeadsView.createViewAndRender(index == 0)
            homeLeadsView.getRootView()?.let {
                it.setTag(it.id, true)
            }
            if (isResume)
                HomeTrackUtil.homeLeadsShow(leads)
            val leadsMultiOperationListener = object : DefaultHomeMultiOperationIml() {
                val mRect = Rect()
                override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    homeLeadsView.getRootView()?.let { view ->
                        val visible = view.getGlobalVisibleRect(mRect)
                        val status = view.getTag(view.id)
                        if (visible) {
                            if (status != true) {
                                view.setTag(view.id, true)
                                if (isResume) {
                                    HomeTrackUtil.homeLeadsShow(leads)
                                }
                            }
                        } else {
                            if (status == true) {
                                view.setTag(view.id, false)
                            }
                        }
                    }
                }

                override fun onPageResume() {
                    homeLeadsView.getRootView()?.let { view ->
                        if (view.getTag(view.id) == true) {
                            HomeTrackUtil.homeLeadsShow(leads)
                        }
                    }
                }
            }
            addScrollChangeListener(leadsMultiOperationListener)
        }

    }

    /**
     * The zone view is stored so it can be re-rendered through updatePagerZoneView.
     */
    private fun addPaperZoneView(
        context: Context,
        homePagePaperBean: HomePagerZoneBean,
    ) {
        homePagerZoneView = HomePagerZoneView(context, this, homePagePaperBean)
        addViewParams(homePagerZoneView?.createViews(), null)
    }

    /**
     * Receives gift clicks and zone tag clicks coming from this column.
     */
    var homepageContentViewListener: IHomepageContentViewListener? = null

    interface IHomepageContentViewListener {
        fun onCheckGiftStatus()

        /**
         * 标签点击回调
         */
        fun onPagerZoneFlagClick(
            cardType: Int,
            cardTypeSuffix: String?,
            searchTabBean: HomePagePagerSearchTabBean
        )
    }

    /**
     * Forwards zone tab clicks unchanged; nothing happens if no listener is set.
     */
    override fun onZoneSearchTabClick(
        cardType: Int,
        cardTypeSuffix: String?,
        searchTabBean: HomePagePagerSearchTabBean
    ) {
        homepageContentViewListener?.onPagerZoneFlagClick(cardType, cardTypeSuffix, searchTabBean)
    }

    /**
     * Adds an image banner with a row of tabs under it. Tab images switch between active and
     * normal versions as the page changes or a tab is clicked.
     */
    private fun addIntelligentBannerView(intelligentBannerBeanList: List<HomePageIntelligentLearningBannerBean>) {
        val bannerInflate = LayoutInflater.from(context)
                .inflate(R.layout.main_item_homepage_intelligent_learning_banner, null)
        val mIntelligentBanner =
                bannerInflate.findViewById<Banner<HomePageIntelligentLearningBannerBean, BookBannerIntelligentImageAdapter>>(
                        R.id.intelligent_learn_home_page
                )
        val mTabBanner = bannerInflate.findViewById<LinearLayout>(R.id.smart_banner_tab)
        //屏幕宽度
        val imgScreenWidth =
                ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 24f)
        val imgHeight = imgScreenWidth * 324 / 702
        // The tab row's width is split evenly among the entries. The caller only reaches this with
        // a non-empty list, so the division never divides by zero.
        val imgTabWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 56f)) /
                intelligentBannerBeanList.size
        // For example, 912 px shared by 3 tabs gives 304 px per tab and a height of 304*38/319 =
        // 36 px.
        val imgTabHeight = imgTabWidth * 38 / 319
        //banner 显示区域
        val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                imgHeight
        )
        addViewParams(bannerInflate, layoutParams)
        val eventAdapter = BookBannerIntelligentImageAdapter(
                intelligentBannerBeanList,
                imgScreenWidth,
                imgHeight
        )

        mIntelligentBanner.setLoopTime((5000).toLong())
        mIntelligentBanner.addBannerLifecycleObserver(context as LifecycleOwner)
        mIntelligentBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Every page change, whether automatic, swiped or set by a tab click, re-marks the
                // active tab.
                updateTabsView(mTabBanner, intelligentBannerBeanList, position, imgTabWidth, imgTabHeight)
                if (isResume && mIntelligentBanner.getTag(mIntelligentBanner.id) == true) {
                    HomeTrackUtil.homeIntelligentOrSelectBookShow(
                        getIntelligentBannerTrackInfo(intelligentBannerBeanList[position].title, position + 1)
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Marked visible before attaching the adapter so selections right after setup can be
        // reported.
        mIntelligentBanner.setTag(mIntelligentBanner.id, true)
        mIntelligentBanner.setAdapter(eventAdapter, true)
        mIntelligentBanner.setOnBannerListener { data, position ->
            data as HomePageIntelligentLearningBannerBean
            JumpManager.getInstance().jumpDefault(data.jumpUrl)
            HomeTrackUtil.homeIntelligentOrSelectBookClick(getIntelligentBannerTrackInfo(data.title,position+1))
        }
        if(isResume){
            if(intelligentBannerBeanList.isNotEmpty()){
                HomeTrackUtil.homeIntelligentOrSelectBookShow(getIntelligentBannerTrackInfo(intelligentBannerBeanList[0].title,1))
            }
        }
        mTabBanner?.let {
            it.removeAllViews()
            val size = intelligentBannerBeanList.size
            for (i in 0 until size) {
                // Each bean's curPos is set to its index as its tab is built.
                intelligentBannerBeanList.get(i).curPos = i
                it.addView(
                        buildTabView(
                                it.context,
                                i,
                                mIntelligentBanner,
                                mTabBanner,
                                intelligentBannerBeanList,
                                imgTabWidth,
                                imgTabHeight
                        )
                )
            }
        }
        val onHomeMultiOperationListener = object : DefaultHomeMultiOperationIml() {
            val mRect = Rect()
            override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                val visible = mIntelligentBanner.getGlobalVisibleRect(mRect)
                val status = mIntelligentBanner.getTag(mIntelligentBanner.id)
                if (visible) {
                    if (status != true) {
                        mIntelligentBanner.setTag(mIntelligentBanner.id, true)
                        if (isResume) {
                            trackCurrentBannerShow()
                        }
                    }
                } else {
                    if (status == true) {
                        mIntelligentBanner.setTag(mIntelligentBanner.id, false)
                    }
                }
            }

            override fun onPageResume() {
                if (mIntelligentBanner.getTag(mIntelligentBanner.id) == true) {
                    trackCurrentBannerShow()
                }
            }

            // Reports the title of the current real page, with a 1-based position, matching the
            // click and first-show reports.
            private fun trackCurrentBannerShow() {
                val position = mIntelligentBanner.adapter.getRealPosition(mIntelligentBanner.currentItem)
                if (position in intelligentBannerBeanList.indices) {
                    HomeTrackUtil.homeIntelligentOrSelectBookShow(
                        getIntelligentBannerTrackInfo(intelligentBannerBeanList[position].title, position + 1)
                    )
                }
            }
        }
        addScrollChangeListener(onHomeMultiOperationListener)
    }

    /**
     * Builds the tracking payload; callers pass a 1-based position, which is stored as a string.
     */
    internal fun getIntelligentBannerTrackInfo(title: String,position: Int): JSONObject {
        val obj = JSONObject()
        obj.put("content",title)
        obj.put("position",position.toString())
        return obj
    }

    /**
     * The shared contract for every module's reaction to outer scrolling, scroll state and page
     * resume. Implement it through DefaultHomeMultiOperationIml to override only the callbacks
     * needed.
     */
    interface OnHomeMultiOperationListener {
        /**
         * 滑动监听方法
         */
        fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)

        /**
         * 恢复的时候调用方法
         */
        fun onPageResume()

        /**
         * 滑动状态
         */
        fun onScrollState(state: BookNestScrollView.ScrollState)
    }

    /**
     * The flag is set before replaying, so modules that check isResume inside onPageResume see
     * true.
     */
    fun onPageResume() {
        isResume = true
        triggerPageResumeListener()
    }

    /**
     * Only stops future reports; no listeners are removed.
     */
    fun onPagePause() {
        isResume = false
    }

    /**
     * Adds a horizontal book list with a title, a "more" count line and per-book clicks, and
     * reports which books are visible after scrolling.
     */
    private fun addBookOrderSpecial(homePageBookOrderData: HomePageBookOrderBean?) {
        if (homePageBookOrderData == null) {
            return
        }
        val bannerInflate =
                LayoutInflater.from(context)
                        .inflate(R.layout.main_item_homepage_book_order_list, null)
        val bookOrderAdapter = HomeItemBookOrderAdapter(
                R.layout.main_item_homepage_subitem_book_order
        )
        val mRecycleView =
                bannerInflate.findViewById<RecyclerView>(R.id.tv_home_page_book_order_list)
                val layoutManager= LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRecycleView.layoutManager = layoutManager

        bookOrderAdapter.setNewData(homePageBookOrderData.list)
        mRecycleView.adapter = bookOrderAdapter
        mRecycleView.isNestedScrollingEnabled = false
        //书单标题
        val tv_home_page_book_order_title =
                bannerInflate.findViewById<TextView>(R.id.tv_home_page_book_order_title)
        tv_home_page_book_order_title.typeface = FontUtils.typeface_source_hanSerifCNBold_20
        tv_home_page_book_order_title.text = homePageBookOrderData.name

        //底部更多
        val tv_home_page_book_order_bottom_more =
                bannerInflate.findViewById<TextView>(R.id.tv_home_page_book_order_bottom_more)
        // The string resource is formatted with the list's count.
        tv_home_page_book_order_bottom_more.text =
                String.format(
                        context.getString(R.string.man_home_page_book_order_more),
                        homePageBookOrderData.count.toString()
                )

        //更多
        val tv_home_page_book_order_more =
                bannerInflate.findViewById<TextView>(R.id.tv_home_page_book_order_more)
        // The top "more" opens moreJumpUrl, while the bottom line opens detailJumpUrl; both are
        // tagged with the same source id.
        tv_home_page_book_order_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                jumpBookOrderListPage(homePageBookOrderData, "100000005")
            }
        })
        tv_home_page_book_order_bottom_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                jumpDetailBookPage(homePageBookOrderData, "100000005")
            }
        })

        // Quick repeat taps are ignored; a book click opens the goods detail page with its
        // spuUnionid.
        bookOrderAdapter.setOnItemClickListener { adapter, view, position ->
            if (NoDoubleClickUtils.isDoubleClick()) {
                return@setOnItemClickListener
            }
            val  item =
                    adapter.getItem(position) as HomePageBookOrderBean.HomePageSubItemBookOrderBean
            HomeTrackUtil.homeSpecilBookDetailClick(item.spuUnionid,item.bookName,position)
            ARouter.getInstance().build("/selectBook/GoodsDetailActivity")
                    .withParcelable("key_hot_source_bean", HotSourceBean("100000005"))
                    .withString("MARKET_GOODS_SPU_ID", item.spuUnionid)
                    .navigation()
        }
        // RecyclerView also calls onScrolled with 0,0 after a layout changes the visible range, so
        // this flag reports the initially visible books once; later reports come only when
        // scrolling stops.
        var firstShow = true
        mRecycleView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 0 is RecyclerView's idle scroll state, so one report is made per finished
                // scroll.
                if(newState == 0){
                    trackBookSpecialShow(layoutManager,bookOrderAdapter)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if(firstShow){
                    trackBookSpecialShow(layoutManager,bookOrderAdapter)
                    firstShow=false
                }
            }
        })
        addViewParams(bannerInflate, null)
    }

    /**
     * Reports every adapter item from the first to the last visible position, with its index in
     * the adapter.
     */
    private fun trackBookSpecialShow(layoutManager: LinearLayoutManager,bookOrderAdapter:HomeItemBookOrderAdapter) {
        val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()
        if(firstVisibleItemPos <=lastVisibleItemPos &&firstVisibleItemPos<=lastVisibleItemPos){
            for(i in firstVisibleItemPos..lastVisibleItemPos){
                val item = (bookOrderAdapter.getData()[i] as HomePageBookOrderBean.HomePageSubItemBookOrderBean?)
                HomeTrackUtil.homeSpecilBookShow(item?.spuUnionid,item?.bookName,i)
            }
        }
    }

    /**
     * Does nothing when detailJumpUrl is empty. Otherwise sourceId is added to the URL and it is
     * opened in the web view activity.
     */
    internal fun jumpDetailBookPage(
        homePageBookOrderData: HomePageBookOrderBean,
        sourceId: String
    ) {
        if (!TextUtils.isEmpty(homePageBookOrderData.detailJumpUrl)) {
            var realUrl = UrlConfig.urlAddValue(
                    "sourceId", sourceId,homePageBookOrderData.detailJumpUrl)
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", realUrl)
                    .navigation()
        }
    }

    /**
     * Same as jumpDetailBookPage, but uses moreJumpUrl.
     */
    internal fun jumpBookOrderListPage(homePageBookOrderData: HomePageBookOrderBean, sourceId: String) {
        if (!TextUtils.isEmpty(homePageBookOrderData.moreJumpUrl)) {
            var realUrl = UrlConfig.urlAddValue(
                    "sourceId", sourceId,homePageBookOrderData.moreJumpUrl)

            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", realUrl)
                    .navigation()
        }
    }

    /**
     * The inflated layout root is itself the RecyclerView. It is added without side margins, and
     * each item is one daily book list, with the appended styleType 1 entry last.
     */
    private fun addBookOrderDaily(list: List<HomePageBookOrderBean>?) {
        if (list == null) {
            return
        }
        val bannerInflate = LayoutInflater.from(context)
                .inflate(R.layout.main_item_homepage_book_order_list_sep, null)
        bannerInflate as RecyclerView
        val bookOrderAdapter =
                HomeItemBookOrderSepAdapter(
                        ArrayList()
                )
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bannerInflate.layoutManager = layoutManager
        bannerInflate.adapter = bookOrderAdapter
        bookOrderAdapter.setNewData(list)

        // Child clicks on the bottom "more" open the list detail URL, and clicks on the date open
        // the list "more" URL; other child ids are ignored.
        bookOrderAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (NoDoubleClickUtils.isDoubleClick()) {
                return@setOnItemChildClickListener
            }
            val item = adapter.getItem(position) as HomePageBookOrderBean?
            when (view.id) {
                R.id.tv_home_page_book_order_bottom_more_sep -> {
                    item?.let {
                        HomeTrackUtil.homeDailAllBookClick(it.bookListId,it.name,position)
                        jumpDetailBookPage(it, "100000004")
                    }
                }
                R.id.tv_home_book_order_sep_date -> {
                    item?.let {
                        HomeTrackUtil.homeDailDateBookClick(it.bookListId,it.name,position)
                        jumpBookOrderListPage(it, "100000004")
                    }
                }
                else -> {

                }
            }
        }

        // A plain item click only acts on the appended styleType 1 entry, opening its moreJumpUrl.
        bookOrderAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as HomePageBookOrderBean?
            if (item != null) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return@setOnItemClickListener
                }
                if (item.styleType == 1) {
                    HomeTrackUtil.homeDailAllOrderBookClick(item.bookListId,item.name)
                    jumpBookOrderListPage(item, "100000004")
                }
            }
        }
        // Same first-layout and scroll-idle reporting as the special book list.
        var firstShow = true
        bannerInflate.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(newState == 0){
                    trackBookDailyShow(layoutManager,bookOrderAdapter)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if(firstShow){
                    trackBookDailyShow(layoutManager,bookOrderAdapter)
                    firstShow=false
                }
            }
        })
        addViewParams(bannerInflate, null, false)
    }

    /**
     * Reports each visible daily list with its adapter index; the appended entry is reported too
     * when it is on screen.
     */
    private fun trackBookDailyShow(layoutManager: LinearLayoutManager,bookOrderAdapter: HomeItemBookOrderSepAdapter) {
        val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()
        if(firstVisibleItemPos <=lastVisibleItemPos &&firstVisibleItemPos<=lastVisibleItemPos){
            for(i in firstVisibleItemPos..lastVisibleItemPos){
                val item = bookOrderAdapter.getData()[i] as HomePageBookOrderBean?
                HomeTrackUtil.homeDailyBookShow(item?.bookListId,item?.name,i)
            }
        }
    }

    /**
     * Created by the first addRecommendData call after a reset and reused for later pages.
     */
    var recommendView: GoodsRecommendView? = null

    fun addRecommendData(
        dataList: List<GoodsRecommendBean?>?, isLoadMore: Boolean,
    ) {
        // All setup happens only once; later calls just push data.
        if (recommendView == null) {
            recommendView = GoodsRecommendView(context)
            recommendView?.isShowCart = (
                    !BookUserManager.getInstance().isTourist
            )
            recommendView?.sourceId = "100000006"
            recommendView?.showTitle(false)
            recommendView?.loadMoreCallBack = { loadMoreCallBack?.invoke() }
            recommendView?.addCartCallback = addCartCallback
            recommendView?.setSource(1)
            val layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            )
            // Added without addViewParams, so it gets full width, no side margins and a negative
            // top margin of 11 dp that pulls it up over the previous child's bottom margin.
            layoutParams.topMargin = -ScreenUtil.dip2px(11f)
            addView(recommendView, layoutParams)
            // Forwards the outer scroller's IDLE state to the recommend list.
            addScrollChangeListener(object :DefaultHomeMultiOperationIml(){
                override fun onScrollState(state: BookNestScrollView.ScrollState) {
                    if(BookNestScrollView.ScrollState.IDLE == state) {
                        recommendView?.scrollIdleState()
                    }
                }
            })
        }
        dataList?.let { dataList2 ->
            val list: List<GoodsRecommendBean?>? = dataList2.filter {
                // Keeps only items whose dataType is 0, 1 or 2; a null item has a null dataType
                // and is dropped.
                it?.dataType in 0..2
            }
            // !isLoadMore is passed as the flag, so a first page and a load-more page differ only
            // in that value.
            recommendView?.setData(list?.filterNotNull(), !isLoadMore)
        }
    }

    /**
     * Adds a child with the given params or a new full-width, wrap-content set. When params are
     * given, they are modified in place.
     */
    private fun addViewParams(
        view: View?, lp: LayoutParams?, leftOrRight: Boolean = true
    ) {
        val layoutParams = lp ?: LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )

        // Side margins of 12 dp are applied unless the caller turns them off; the bottom margin of
        // 12 dp is always applied.
        if (leftOrRight) {
            layoutParams.leftMargin = ScreenUtil.dip2px(context, 12f)
            layoutParams.rightMargin = ScreenUtil.dip2px(context, 12f)
        }
        layoutParams.bottomMargin = ScreenUtil.dip2px(context, 12f)
        addView(view, layoutParams)
    }

    /**
     * Affects only the recommend list; nothing happens if it has not been created.
     */
    fun stopVideo() {
        recommendView?.pauseCurrentVideoPlayer()
    }

    /**
     * Defers the idle signal by 200 ms on the UI thread.
     */
    private fun scrollIdleState(){
        ThreadUtils.runOnUiThreadDelayed({
            recommendView?.scrollIdleState()
        },200)
    }

    /**
     * The toast is shown even when no gift view exists.
     */
    fun removeGiftView() {
        context?.let {
            ToastUtils.show(it.getString(R.string.man_home_page_remove_gift_trips))
        }
        if (giftView != null) {
            removeView(giftView)
        }
    }

    /**
     * Passes the end-of-list state to the recommend list, if it exists.
     */
    fun setNoMore() {
        recommendView?.setNoMore()
    }
    /**
     * Builds one tab. It starts with the active image only at position 0, and a click jumps the
     * banner and re-marks the tabs.
     */
    private fun buildTabView(
        context: Context,
        pos: Int,
        banner: Banner<HomePageIntelligentLearningBannerBean, BookBannerIntelligentImageAdapter>,
        tabLayout: LinearLayout,
        intelligentBannerBeanList: List<HomePageIntelligentLearningBannerBean>,
        widthTab: Int,
        heightTab: Int,
    ): View {
        val tabview =
                LayoutInflater.from(context)
                        .inflate(R.layout.main_item_homepage_learning_banner_tab, null)
        val ivTab = tabview.findViewById<ImageView>(R.id.iv_banner_home_page_tab)
        val ivLine = tabview.findViewById<View>(R.id.banner_tab_line)
        // The image is narrowed by 0.25 dp from its share of the row.
        val params: ViewGroup.LayoutParams = ivTab.layoutParams
        params.width =
                widthTab - ScreenUtil.dip2px(context, 0.25f).toInt()
        params.height = heightTab
        ivTab.layoutParams = params
        ivTab.tag = pos
        // The divider shows after every tab except the last. With a single tab, the layout's own
        // visibility is left as is.
        if (intelligentBannerBeanList.size > 1) {
            if (pos != intelligentBannerBeanList.size - 1) {
                ivLine.visibility = View.VISIBLE
            } else {
                ivLine.visibility = View.INVISIBLE
            }
        }
        if (pos == 0) { //默认第一个
            ImageLoadingUtil.loadImg(context,
                    CommonUtil.getAliPicUrl(intelligentBannerBeanList[pos].titleActiveImg,widthTab,heightTab),
                    R.color.common_color_EDEEEF,
                    com.garrora.publish.common.R.color.common_color_EDEEEF,
                    ivTab)
        } else {
            ImageLoadingUtil.loadImg(context,
                    CommonUtil.getAliPicUrl(intelligentBannerBeanList[pos].titleShowImg,widthTab,heightTab),
                    R.color.common_color_EDEEEF,
                    com.garrora.publish.common.R.color.common_color_EDEEEF,
                    ivTab)
        }
        tabview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectedTabBanner(banner, pos, intelligentBannerBeanList.size)
                updateTabsView(tabLayout, intelligentBannerBeanList, pos, widthTab, heightTab)
            }
        })

        return tabview
    }

    /**
     * Loads the active or the normal title image at the tab's size; null arguments do nothing.
     */
    private fun changeTabView(
        bean: HomePageIntelligentLearningBannerBean?, image: ImageView?, isChecked: Boolean,
        widthTab: Int,
        heightTab: Int,
    ) {
        if (image != null && bean != null) {
            if (isChecked) {
                ImageLoadingUtil.loadImg(image.context, CommonUtil.getAliPicUrl(bean.titleActiveImg,widthTab,heightTab), com.garrora.publish.common.R.color.common_color_EDEEEF, com.garrora.publish.common.R.color.common_color_EDEEEF, image)
            } else {
                ImageLoadingUtil.loadImg(image.context, CommonUtil.getAliPicUrl(bean.titleShowImg,widthTab,heightTab), com.garrora.publish.common.R.color.common_color_EDEEEF, com.garrora.publish.common.R.color.common_color_EDEEEF, image)
            }
        }
    }

    /**
     * Only moves the banner when there are at least two pages.
     */
    internal fun selectedTabBanner(
        tabBanner: Banner<HomePageIntelligentLearningBannerBean, BookBannerIntelligentImageAdapter>, pos: Int,
        num: Int,
    ) {
        if (num > 1) {
            // With infinite loop the first real page sits at item 1, so the tab's index is shifted
            // by one to reach its page.
            tabBanner.setCurrentItem(pos + if (tabBanner.isInfiniteLoop) 1 else 0)
        }
    }

    /**
     * Nothing happens for a position outside the list, or when the tab count differs from the list
     * size.
     */
    internal fun updateTabsView(
        tabLayout: LinearLayout?, intelligentBannerList: List<HomePageIntelligentLearningBannerBean>?, pos: Int,
        widthTab: Int,
        heightTab: Int,
    ) {
        if (tabLayout != null && !intelligentBannerList.isNullOrEmpty()) {
            if (pos > intelligentBannerList.size - 1) {
                return
            } else if (tabLayout.childCount == intelligentBannerList.size) {
                val childCount = tabLayout.childCount
                for (i in 0 until childCount) {
                    val mRootTabView = tabLayout.getChildAt(i)
                    if (mRootTabView != null) {
                        val image = mRootTabView.findViewById<ImageView>(R.id.iv_banner_home_page_tab)
                        // The tab at pos is shown as active and every other tab as normal, so
                        // exactly one tab is active.
                        if (i == pos) {
                            changeTabView(intelligentBannerList[i], image, true,widthTab,heightTab)
                        } else {
                            changeTabView(intelligentBannerList[i], image, false,widthTab,heightTab)
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the new zone data to the existing zone view; nothing happens if none was built.
     */
    fun updatePagerZoneView(homePagerZoneBean: HomePagerZoneBean?) {
        homePagerZoneView?.renderingView(homePagerZoneBean)
    }

    /**
     * The recommend list is reset and its fling stopped before the outer scroller jumps to y. Any
     * exception is only printed.
     */
    fun jumpRecommendPosition(nsvHomePageContent: BookNestScrollView?, y: Int) {
        try {
            recommendView?.scrollToTopPosition()
            recommendView?.rvRecommend?.stopScroll()
            recommendView?.rvRecommend?.fling(0,0)
            nsvHomePageContent?.scrollTo(0,y)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * No-op base implementation of OnHomeMultiOperationListener, so the anonymous listeners in
     * this class override only the callbacks they need.
     */
    open class DefaultHomeMultiOperationIml: OnHomeMultiOperationListener{
        override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

        }

        override fun onPageResume() {

        }

        override fun onScrollState(state: BookNestScrollView.ScrollState) {

        }
    }
}
