/*
 * Builds and drives the home page coupon section. It inflates a binding into the given parent,
 * then shows up to eight coupons in a grid whose layout depends on how many coupons there are.
 * createViewAndRender is the entry point: it stores the section bean and user status, wires click
 * handling in renderView, then fills the list, chooses spans and applies the status-specific
 * header in processData. Taps either open the gift page or, when the user status is 5, act on the
 * individual coupon button. A scroll/resume listener reports section exposure, and two callbacks
 * hand claiming and countdown completion back to the owner.
 */
package com.garrora.publish.business.home.views

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrora.publish.business.home.adapter.HomeItemCouponSectionAdapter
import com.garrora.publish.business.home.bean.CouponInfo
import com.garrora.publish.business.home.bean.HomePageCouponSectionBean
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.business.home.utils.HomeCouponSectionType
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MainItemHomepageCouponSectionViewBinding
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.utils.NoDoubleClickUtils
import com.garrora.publish.common.views.BookNestScrollView
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil

/**
 * 首页卡券区
 */
class HomePagerCouponSectionView(
    val context: Context,
    val parent: ViewGroup,
    var isResume: Boolean
) {
    /**
     * view 绑定xml
     */
    private var mBinding: MainItemHomepageCouponSectionViewBinding? = null

    /**
     * TAG
     */
    private val TAG = javaClass.simpleName
    /**
     * 卡券列表数据
     */
    var couponList: MutableList<CouponInfo>? = null
    /**
     * 卡券区数据
     */
    private var couponSectionBean: HomePageCouponSectionBean? = null
    /**
     * 用户领卡状态
     */
    var userCouponStatus: Int = 0
    /**
     * 布局管理器
     */
    private val layoutManager: GridLayoutManager by lazy {
        // Starts at four columns. The same instance is reused across renders, and setGridSpan
        // overwrites its span count and lookup each time.
        GridLayoutManager(context, 4)
    }
    /**
     * 领取卡券的回调
     */
    var getCouponCallBack: ((item: CouponInfo, position: Int) -> Unit)? = null
    /**
     * 倒计时结束的回调
     */
    var countFinishCallBack: (() -> Unit)? = null

    /**
     * 获取view
     */
    fun getRootView(): View? {
        // Null until createViewAndRender has run with isInflate true.
        return mBinding?.root
    }

    /**
     * Assigned only in renderView, and only when mBinding exists, so processData and
     * refreshCouponStatus need an earlier render that inflated the binding.
     */
    lateinit var listAdapter: HomeItemCouponSectionAdapter

    /**
     * 1.渲染页面
     *
     * 2.处理数据
     */
    fun createViewAndRender(
        couponSectionBean: HomePageCouponSectionBean,
        isInflate: Boolean
    ) {
        // Stored before rendering because click handlers, exposure tracking and status styling all
        // read this field later.
        this.couponSectionBean = couponSectionBean
        // Passing false reuses the binding from an earlier call; attachToParent true adds the new
        // root straight into parent, so inflating twice adds two sections.
        if (isInflate) {
            mBinding = MainItemHomepageCouponSectionViewBinding.inflate(
                LayoutInflater.from(context),
                parent,
                true
            )
        }
        // Copied out so the click logic and styling read one value; each later render replaces it.
        userCouponStatus = couponSectionBean.userCouponStatus
        //1.渲染view
        renderView()
        //2.处理数据
        processData()
    }

    /**
     * 渲染view
     */
    private fun renderView() {
        BookLogger.d(TAG, "屏幕宽：${ScreenUtil.getScreenWidth(this.context)}")
        // Everything inside runs only when a binding exists.
        mBinding?.apply {
            //点击
            getRootView()?.setOnClickListener {
                // The double-click guard drops rapid repeated taps.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // With status 5 a tap on the section background does nothing; every other
                    // status opens the gift page.
                    if (userCouponStatus != HomeCouponSectionType.OLD_USER) {
                        goGetCouponPage()
                    }
                }
            }
            // A fresh adapter with an empty list is created on every render; processData fills it
            // afterwards.
            listAdapter = HomeItemCouponSectionAdapter(mutableListOf(), userCouponStatus)
            rvGiftCoupon.layoutManager = layoutManager
            listAdapter.bindToRecyclerView(rvGiftCoupon)
            // The choice is fixed at render time: if userCouponStatus changes later without a new
            // render, the item listener stays as it was set here.
            if (userCouponStatus != HomeCouponSectionType.OLD_USER) {
                listAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        goGetCouponPage()
                    }
                }
            } else {
                listAdapter.setOnItemClickListener(null)
            }
            // Child clicks are registered for every status. Only with status 5 does the button id
            // matter; otherwise any child tap opens the gift page.
            listAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View, position: Int ->
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (userCouponStatus == HomeCouponSectionType.OLD_USER) {
                        when (view.id) {
                            R.id.tvClickCoupon -> {
                                val couponInfo = listAdapter.data[position]
                                HomeTrackUtil.clickHomeCouponsectionButton(couponInfo)
                                // Coupons marked as coming open the coupon-list web page with
                                // active=3 added to its URL, and ask for login first.
                                if (couponInfo.isComing()) {
                                    ARouter.getInstance()
                                        .build("/bookcommon/DsWebViewActivity")
                                        .withInt("CONTINUE_JUMP_NEXT_TASK", 0)
                                        .withBoolean("NEED_JUMP_LOGIN", true)
                                        .withString(
                                            "web_url_load_key",
                                            UrlConfig.urlAddValue(
                                                "active",
                                                "3",
                                                BookCloudControlManager.getInstance.getCouponList()
                                            )
                                        ).navigation(context)
                                } else {
                                    // Status 1 opens the coupon's promotion page and status 2
                                    // hands the coupon and its position to getCouponCallBack; any
                                    // other status ignores the tap.
                                    when (couponInfo.status) {
                                        1 -> {
                                            // The plan id must parse as an integer, or parseInt
                                            // throws.
                                            ARouter.getInstance()
                                                .build("/bookcommon/DsWebViewActivity")
                                                .withString("web_url_load_key",
                                                    BookCloudControlManager.getInstance.getPromotionPageUrl(
                                                        Integer.parseInt(couponInfo.planId),
                                                        couponInfo.uuid))
                                                .navigation()
                                        }
                                        2 -> {
                                            // refreshCouponStatus sets a coupon's status to 1, so
                                            // once it has been called for this position the next
                                            // tap takes the promotion-page branch instead.
                                            getCouponCallBack?.invoke(couponInfo, position)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        goGetCouponPage()
                    }
                }
            }
        }
    }

    /**
     * Exposure tracking: the root view's tag, stored under the root's own id, remembers whether
     * the section was visible at the last scroll event.
     */
    val newCouponOperationListener = object : HomePageContentView.DefaultHomeMultiOperationIml(){
        // A reused buffer, so each scroll event avoids allocating a Rect.
        val mRect = Rect()

        override fun onScrollState(state: BookNestScrollView.ScrollState) {
            getRootView()?.let {

                // getGlobalVisibleRect returns true when any part of the root is on screen.
                if (it.getGlobalVisibleRect(mRect)) {
                    val showed = it.getTag(it.id)
                    // Reports only on the change from not shown to shown, and only while isResume
                    // is true, so a section that stays visible during scrolling is reported once.
                    if (showed != true) {
                        it.setTag(it.id, true)
                        if (isResume){
                            HomeTrackUtil.showHomeCouponsectionBlank(couponSectionBean?.userCouponStatus ?: 0)
                        }
                    }
                } else {
                    // Leaving the screen clears the flag, so the next appearance is reported
                    // again.
                    val showed = it.getTag(it.id)
                    if (showed == true) {
                        it.setTag(it.id, false)
                    }
                }
            }
        }

        // On page resume the section is reported again if it was visible at the last check,
        // without waiting for a scroll.
        override fun onPageResume() {
            getRootView()?.let {
                val showed = it.getTag(it.id)
                if (showed == true){
                    HomeTrackUtil.showHomeCouponsectionBlank(couponSectionBean?.userCouponStatus ?: 0)
                }
            }
        }
    }

    /**
     * 刷新卡券的领取状态
     */
    fun refreshCouponStatus(coupon: CouponInfo, position: Int) {
        // Changes the coupon object itself; because the adapter holds the same objects, redrawing
        // only this position shows the new state.
        coupon.status = 1
        listAdapter.notifyItemChanged(position)
    }

    /**
     * 跳转领优惠券页面
     */
    private fun goGetCouponPage() {
        // Passes the current couponList, which is null before processData has run.
        HomeTrackUtil.clickHomeCouponsectionBlank(couponSectionBean?.userCouponStatus ?: 0, couponList)
        // from=4 is sent along with the jump to the gift page URL.
        JumpManager.getInstance().jumpDefault(BookCloudControlManager.getInstance.getGiftPageUrl(), mapOf("from" to 4))
    }

    /**
     * 处理数据
     */
    private fun processData() {
        //处理列表
        couponList?.clear()
        // At most the first eight coupons are kept, and a null bean or list leaves couponList
        // null. The clear above empties the previous list object before it is replaced.
        couponList = couponSectionBean?.couponList?.take(8)?.toMutableList()
        // The bottom note shows when at least one kept coupon is coming.
        if (couponList?.find { it.isComing() } != null){
            mBinding?.tvBottomDes?.visibility = View.VISIBLE
        }else{
            mBinding?.tvBottomDes?.visibility = View.GONE
        }
        // Must come before setGridSpan, which switches on listAdapter.data.size.
        listAdapter.setNewData(couponList)
        //设置每行展示的个数
        setGridSpan(layoutManager)
        //设置领卡状态样式
        setCouponStatusLogic()
    }

    /**
     * 设置不同状态下的样式
     */
    private fun setCouponStatusLogic() {
        val ivCouponTopBg2 = mBinding?.ivCouponTopBg2
        val params = ivCouponTopBg2?.layoutParams as ConstraintLayout.LayoutParams
        // Hidden first so that a countdown from an earlier render does not stay visible after the
        // status changes.
        mBinding?.countDownView?.visibility = View.GONE
        // Statuses outside 1 to 5 leave the ratio and the header image unchanged.
        when (userCouponStatus) {
            HomeCouponSectionType.NEW_USER_NO_GET -> {
                params.dimensionRatio = "702:188"
                mBinding?.ivCouponTopBg?.setImageResource(R.drawable.icon_home_coupon_bg_temp)
            }
            HomeCouponSectionType.NEW_USER_GET_NO_EXPIRED -> {
                params.dimensionRatio = "702:188"
                // Status 2 shows the countdown and its header image only for a positive remaining
                // time; with zero or less, the header keeps its previous image.
                if ((couponSectionBean?.countDownTime ?: 0L) > 0L) {
                    (mBinding?.countDownView?.layoutParams as ConstraintLayout.LayoutParams).let {
                        // The countdown sits lower on pads: 95dp versus 50dp.
                        if (AppConfig.isPadDevice){
                            it.topMargin = ScreenUtil.dip2px(95f)
                        }else{
                            it.topMargin = ScreenUtil.dip2px(50f)
                        }
                    }
                    mBinding?.countDownView?.visibility = View.VISIBLE
                    mBinding?.countDownView?.startCountDown(couponSectionBean?.countDownTime ?: 0L)
                    // The view's finish event is forwarded to countFinishCallBack, which is read
                    // when the countdown finishes, so a later assignment still takes effect.
                    mBinding?.countDownView?.countFinishCallBack = {
                        countFinishCallBack?.invoke()
                    }
                    mBinding?.ivCouponTopBg?.setImageResource(R.drawable.icon_home_coupon_bg_temp_2)
                }
            }
            // Statuses 3 and 4 share the shorter 702:132 header.
            HomeCouponSectionType.NEW_USER_GET_48_EXPIRED, HomeCouponSectionType.NEW_USER_GET_EXPIRED -> {
                params.dimensionRatio = "702:132"
                mBinding?.ivCouponTopBg?.setImageResource(R.drawable.icon_home_coupon_bg_temp_3)
            }
            HomeCouponSectionType.OLD_USER -> {
                params.dimensionRatio = "702:100"
                mBinding?.ivCouponTopBg?.setImageResource(R.drawable.icon_home_coupon_bg_temp_4)
            }
        }
    }

    /**
     * 修改gridView展示的个数
     */
    private fun setGridSpan(manager: GridLayoutManager) {
        // Runs only when couponList is non-null. It sets the show type on the leading coupons
        // (wide ones get type 1, a lone coupon type 2) and picks spans so that every row adds up
        // to the span count. A count of 0 changes nothing.
        couponList?.apply {
            when (listAdapter.data.size) {
                1 -> {
                    get(0).setCouponShowType(2)
                    // A single coupon fills a one-column grid.
                    manager.spanCount = 1
                    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return 1
                        }
                    }
                }
                // Two coupons sit side by side in two equal columns.
                2 -> {
                    get(0).setCouponShowType(1)
                    get(1).setCouponShowType(1)
                    manager.spanCount = 2
                    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return 1
                        }
                    }
                }
                // Three coupons: spans 2+1+1 fill one four-column row, with the first coupon twice
                // as wide.
                3 -> {
                    get(0).setCouponShowType(1)
                    manager.spanCount = 4
                    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (position == 0) 2 else 1
                        }
                    }
                }
                // Four coupons: one row of four single spans.
                4 -> {
                    manager.spanCount = 4
                    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return 1
                        }
                    }
                }
                // Five coupons: spans 2+2 fill row one, then 2+1+1 fill row two.
                5 -> {
                    get(0).setCouponShowType(1)
                    get(1).setCouponShowType(1)
                    get(2).setCouponShowType(1)
                    manager.spanCount = 4
                    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (position < 3) 2 else 1
                        }
                    }
                }
                // Six coupons: two wide ones (2+2), then four singles (1+1+1+1).
                6 -> {
                    get(0).setCouponShowType(1)
                    get(1).setCouponShowType(1)
                    manager.spanCount = 4
                    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (position >= 2) 1 else 2
                        }
                    }
                }
                // Seven coupons: row one is 2+1+1, row two is four singles.
                7 -> {
                    get(0).setCouponShowType(1)
                    manager.spanCount = 4
                    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (position == 0) 2 else 1
                        }
                    }
                }
                // Eight coupons: two rows of four single spans.
                8 -> {
                    manager.spanCount = 4
                    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return 1
                        }
                    }
                }
            }
        }
    }
}
