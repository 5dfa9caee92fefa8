/*
 * Runs a vertically paged feed of simulated live rooms. The view model loads the room list, and a
 * RecyclerView snaps one room per page. When a page settles, its FakeLiveView is bound and the
 * room goes to FakeLivePlayerHelper, which plays it and preloads the rooms on either side. Timed
 * dots from the player raise goods cards and coupon places. View-model LiveData then drives the
 * goods detail, SKU, goods list and coupon dialogs. The current room's state (mLiveBean,
 * mLiveView, currentEventUrl, currentGoodsID, goodsList) is shared by these paths and reset by
 * hideAllDialog whenever a new room starts. Every exit goes through closeLivePage, which may show
 * a retention dialog instead of finishing.
 */
package com.garrora.publish.business.live.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.garrora.publish.business.live.adapter.FakeLivePagerAdapter
import com.garrora.publish.business.live.bean.FakeLiveActivityBean
import com.garrora.publish.business.live.bean.FakeLiveBean
import com.garrora.publish.business.live.bean.FakeLiveCommentBean
import com.garrora.publish.business.live.bean.FakeLiveCouponListResultBean
import com.garrora.publish.business.live.bean.FakeLiveEventBean
import com.garrora.publish.business.live.bean.FakeLiveGoodsBean
import com.garrora.publish.business.live.dialog.FakeCouponDialog
import com.garrora.publish.business.live.dialog.FakeLiveDetailDialog
import com.garrora.publish.business.live.dialog.FakeLiveGoodsListDialog
import com.garrora.publish.business.live.utils.FakeLivePlayerHelper
import com.garrora.publish.business.live.utils.FakeLiveTrackUtil
import com.garrora.publish.business.live.views.FakeLiveView
import com.garrora.publish.business.live.vm.FakeLiveGoodsViewModel
import com.garrora.publish.business.live.vm.FakeLiveViewModel
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MarketLiveFakeActivityBinding
import com.garrora.publish.business.market.goods.bean.Discount
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean
import com.garrora.publish.business.market.goods.bean.SkuBean
import com.garrora.publish.business.market.goods.view.GoodsSelectSkuDialog
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.dialog.CommonLoadingDialog
import com.garrora.publish.common.dialog.CommonOnePicDialog
import com.garrora.publish.common.event.UserLoginEvent
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.track.FakeLiveGoodsTrackBean
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.pay.WeChatSDKUtil
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Hosts one room at a time: mLiveBean and mLiveView always refer to the page last passed to
 * playVideo, and every callback reads them at call time rather than capturing them.
 */
@Route(path = "/live/FakeLiveActivity")
class FakeLiveActivity : BaseVmActivity<MarketLiveFakeActivityBinding, FakeLiveViewModel>() {

    /**
     * 直播间数据
     */
    private var mLiveBeanList = mutableListOf<FakeLiveBean>()

    /**
     * 当前播放的位置
     */
    private var mCurrentLivePosition = "0"

    /**
     * 用以滑动Recyclerview
     */
    internal val mSnapHelper: PagerSnapHelper by lazy { PagerSnapHelper() }

    /**
     * 商品列表弹窗
     */
    var goodsListDialog: FakeLiveGoodsListDialog? = null

    /**
     * 商品详情
     */
    private var goodsDetailBean: GoodsDetailBean? = null

    /**
     * sku选择Dialog
     */
    var selectSkuDialog: GoodsSelectSkuDialog? = null

    /**
     * 优惠券弹窗
     */
    var couponDialog: FakeCouponDialog? = null

    /**
     * 直播商品ViewModel
     */
    private val liveGoodsViewModel: FakeLiveGoodsViewModel by lazy {
        // The goods view model is scoped to this activity and built by NewInstanceFactory, which
        // creates it through its no-argument constructor.
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(
            FakeLiveGoodsViewModel::class.java
        )
    }

    /**
     * 直播页面数据bean
     */
    private var mLiveBean: FakeLiveBean? = null

    /**
     * Created on the first loading state by showLoadingView and reused afterwards.
     */
    private var commonDialog: CommonLoadingDialog? = null
    /**
     * Retention picture dialog from closeLivePage. Dismissing it finishes the page, and while it
     * is showing showCouponDialog suppresses coupons.
     */
    var detainmentDialog: CommonOnePicDialog? = null
    /**
     * Built on the first report tap and reused for later taps.
     */
    var reportPopWindow: PopupWindow? = null
    /**
     * Weak reference to the page view that is playing, replaced in playVideo. Readers go through
     * get(), so a collected view turns each update into a no-op.
     */
    internal var mLiveView: WeakReference<FakeLiveView>? = null

    /**
     * 请求sku的参数
     */
    private val mRequestPromotionIdList: MutableList<Int> = mutableListOf()
    /**
     * Kept parallel to mRequestPromotionIdList: entry i of both lists comes from the same
     * Discount, and updateRequestPromotionId clears and refills both together.
     */
    private val mRequestPromotionCodeList: MutableList<String> = mutableListOf()

    /**
     * 直播间活动数据
     */
    private var mActivityBean: FakeLiveActivityBean? = null

    /**
     * Read from the launching intent in onCreate; when true, the custom enter transition is
     * applied.
     */
    var needShowAnim = false

    /**
     * 进入直播间时间
     */
    private var startTime: Long = 0L

    /**
     * 打开评论回调
     */
    private var toCommentResult: ActivityResultLauncher<Intent>? = null

    /**
     * 直播播放器
     */
    internal var livePlayerHelper: FakeLivePlayerHelper? = null

    /**
     * Spu union id most recently announced by the player's goods-card dot. An empty value means no
     * goods to highlight when the goods list opens.
     */
    var currentGoodsID = ""

    /**
     * Value of currentGoodsID for which a highlighted copy was last inserted at the head of
     * goodsList. Comparing the two tells showGoodsList whether that head copy is stale.
     */
    var lastGoodsId = ""

    /**
     * Jump target of the coupon event seen last. It is null when the latest coupon dot carries no
     * promotions and empty after hideAllDialog. schemeToGoodsDetail reads it.
     */
    var currentEventUrl: String? = ""

    /**
     * Index in goodsList of the entry matching currentGoodsID, or -1 when there is none. It is
     * passed to the goods list dialog and to tracking.
     */
    var highlightIndex = -1

    /**
     * Set only when at least one item is on sale, otherwise null, so showGoodsList returns early
     * for rooms without sellable goods.
     */
    private var goodsList: MutableList<FakeLiveGoodsBean>? = null

    /**
     * Tracking context (room id, playing video id, position, recommend flag) for the goods action
     * in progress. It is rebuilt by updateGoodsTrackBean before each detail request.
     */
    var fakeGoodsTrackBean: FakeLiveGoodsTrackBean? = null

    /**
     * Called by the player helper at a goods-card dot. The goods id is recorded in every case.
     * When the flag is true the card detail is requested and later shown through
     * goodsCardLiveData; otherwise the card is hidden.
     */
    private val goodsCardDotCallback: (FakeLiveEventBean?, String, Boolean) -> Unit =
        { beanData, goodsUnionId, isLastRemoved ->
            currentGoodsID = goodsUnionId
            if (isLastRemoved) {
                mViewModel.getGoodsCardDetail(beanData, goodsUnionId)
            } else {
                mLiveView?.get()?.hideGoodsCard()
            }
        }

    /**
     * Called at a coupon dot. Non-null eventValue strings become integers, e.g. ["12", null, "7"]
     * becomes [12, 7]. A non-empty list keeps the event URL and shows the coupon place, and
     * coupons are fetched only when show is true. A null bean or an empty list clears the URL and
     * hides the place.
     */
    private val couponDotCallback: (FakeLiveEventBean?, Boolean) -> Unit = { bean, show ->
        bean?.let { eventBean ->
            eventBean.eventValue?.filterNotNull()
                ?.map { value -> DataTransferUtil.stringToInteger(value, 0) }
                ?.takeIf { list -> list.isNotEmpty() }
                ?.let { list ->
                    val promotionList = mutableListOf<Int>()
                    promotionList.addAll(list)
                    currentEventUrl = eventBean.eventUrl
                    if (show) {
                        // The last argument is false for this automatic path and true in
                        // showCouponDialogCallback, where the user tapped the place.
                        mViewModel.getCouponList(mLiveBean, eventBean, promotionList, false)
                    }
                    mLiveView?.get()?.showCouponPlace(true)
                } ?: run {
                currentEventUrl = null
                mLiveView?.get()?.showCouponPlace(false)
            }
        } ?: run {
            currentEventUrl = null
            mLiveView?.get()?.showCouponPlace(false)
        }
    }

    /**
     * Runs when the coupon place is tapped. It uses the room's own couponEventBean rather than a
     * dot's bean. The click is tracked every time, but coupons are requested only when the event
     * lists at least one promotion.
     */
    private val showCouponDialogCallback: () -> Unit = {
        mLiveBean?.let {
            val promotionList = mutableListOf<Int>()
            it.couponEventBean?.eventValue?.filterNotNull()?.map {
                DataTransferUtil.stringToInteger(
                    it,
                    0
                )
            }?.let { list ->
                promotionList.addAll(list)
            }
            FakeLiveTrackUtil.clickCouponPlace(it.couponEventBean)
            if (promotionList.isNotEmpty()) {
                currentEventUrl = it.couponEventBean?.eventUrl
                mViewModel.getCouponList(it, it.couponEventBean, promotionList, true)
            }
        }
    }

    /**
     * Window icon tap opens the goods list for the current room.
     */
    private val showWindowCallback = {
        showGoodsList()
    }

    /**
     * Goods card tap: tracked as position 0 and recommended, then detail requested. The boolean
     * goes through as the second argument of getGoodsDetail, which the goods-list paths set to
     * false for a card click and true for the buy button.
     */
    private var snatchGoodsCardCallback: (String, Boolean) -> Unit = { spuUnionID, isShowSnatchTips ->
        updateGoodsTrackBean(0, true)
        liveGoodsViewModel.getGoodsDetail(spuUnionID, isShowSnatchTips, mLiveBean?.id)
    }

    /**
     * Uses the current room id and the playing video id, or an empty string when no video is
     * current. When there is no room id, the previous track bean is kept unchanged.
     */
    private fun updateGoodsTrackBean(number: Int, recommend: Boolean) {
        mLiveBean?.id?.let {
            fakeGoodsTrackBean = FakeLiveGoodsTrackBean(
                it.toLong(),
                livePlayerHelper?.getCurrentVideo()?.id ?: "",
                number,
                recommend
            )
        }
    }

    /**
     * The transition override is applied during creation, so it affects how this activity enters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needShowAnim = intent.getBooleanExtra("key_center_need_show_anim", false)
        if (needShowAnim) {
            overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        }
    }

    override fun getViewBinding() = MarketLiveFakeActivityBinding.inflate(layoutInflater)

    override fun onPrepareIntent(intent: Intent) {}

    override fun registerEventBus() = true

    /**
     * Setup order matters. The player helper must exist before any page can play. The layout
     * manager and scroll listener must be in place before the adapter arrives. Observers must be
     * registered before getLiveList so the list state is handled. The comment launcher is also
     * registered here, during setup, because activity result launchers must be registered before
     * the activity starts.
     */
    override fun initData() {
        initPlayerHelper()
        // This manager attaches the snap helper and child listener once the RecyclerView reaches
        // the window. That lets the first room autoplay without any scroll.
        mBinding.rvVideo.layoutManager = mLayoutManager
        mBinding.rvVideo.addOnScrollListener(mScrollListener)
        initViewModelObserve()
        // The outcome arrives through liveListLiveData as a loading, error or success state.
        mViewModel.getLiveList()

        toCommentResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only a RESULT_OK result is tracked and posted; a cancelled comment screen
                // changes nothing.
                if (it.resultCode == Activity.RESULT_OK) {
                    val comment = it.data?.getStringExtra("key_comment_content")

                    //统计点击评论发送
                    FakeLiveTrackUtil.clickSendComment(
                        mLiveBean?.id,
                        livePlayerHelper?.getCurrentVideo()?.id,
                        comment
                    )
                    mViewModel.addComment(mLiveBean, comment)
                }
            }
        // Tapping the tiny player returns to the full room: the tiny view and the detail panel are
        // both hidden.
        mBinding.viewTinyVideo.clickCallback = {
            showTinyView(false)
            mBinding.fakeLiveDetailDialog.visibility = View.GONE
        }
        mBinding.includeNoLive.ivNoClose.setOnClickListener {
            closeLivePage()
        }
        mBinding.includeErrorLive.ivErrorClose.setOnClickListener {
            closeLivePage()
        }
        // Retry repeats the list request, and the state observer switches the error and empty
        // views.
        mBinding.includeErrorLive.tvErrorRetry.setOnClickListener {
            mViewModel.getLiveList()
        }
    }

    /**
     * The popup is inflated once. Tapping anywhere on its content dismisses it and opens the
     * feedback route.
     */
    private fun showReportPopup(view: View) {
        if (reportPopWindow == null) {
            val contentView = layoutInflater.inflate(R.layout.market_live_pop_report, null)
            reportPopWindow = PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            reportPopWindow?.isOutsideTouchable = true
            reportPopWindow?.contentView?.setOnClickListener {
                reportPopWindow?.dismiss()
                // 跳转反馈中心
                ARouter.getInstance().build("/user/UserFeedBackActivity").navigation(this)
            }
        }
        // The x offset is minus half the anchor width minus 2dp. For a 40px anchor at 3x density
        // this gives -20 - 6 = -26px, placing the popup left of the anchor's left edge.
        reportPopWindow?.showAsDropDown(view, -view.width / 2 - ScreenUtil.dip2px(2f), 0)
    }

    /**
     * 关闭直播页面
     */
    private fun closeLivePage(isFinishDirect: Boolean = false, isNeedTrack: Boolean = true) {
        // Retention applies only when all of these hold: the close is not direct; startTime is set
        // and more than 5000 ms old; the user is not a tourist; isExpired is exactly false;
        // actStatus is 1; and the picture URL is non-empty. With startTime still 0 (playback never
        // prepared) the page finishes immediately. A null mActivityBean also fails the isExpired
        // check.
        var isShowDetainment = false
        if (!isFinishDirect) {
            if (System.currentTimeMillis() - startTime > 1000 * 5 && startTime > 0 && !BookUserManager.getInstance().isTourist()) {
                if (mActivityBean?.isExpired == false) {
                    if (mActivityBean?.actStatus == 1) {
                        val picUrl = mActivityBean?.retentionPic
                        if (!picUrl.isNullOrEmpty()) {
                            isShowDetainment = true
                            showDetainmentDialog(picUrl)
                        }
                    }
                }
            }
        }
        // The close event records whether the retention dialog was shown instead of finishing.
        if (isNeedTrack) {
            FakeLiveTrackUtil.clickLivingClose(
                mLiveBean?.id,
                isShowDetainment
            )
        }

        // While the retention dialog is up, finishing is deferred to its dismiss listener, which
        // calls closeLivePage(true, false).
        if (!isShowDetainment) {
            finish()
        }
    }

    /**
     * Reports time spent in the current room and the total playing time, and releases the player,
     * before the activity finishes.
     */
    override fun finish() {
        FakeLiveTrackUtil.showLivingItemTime(mLiveBean)
        livePlayerHelper?.updateLivingTotalTime()
        livePlayerHelper?.release()
        super.finish()
    }

    /**
     * Wires player events back into the activity: dots drive goods cards and coupons, the player's
     * back action goes through closeLivePage, and the tiny view shares this helper.
     */
    private fun initPlayerHelper() {
        livePlayerHelper = FakeLivePlayerHelper(this)
        livePlayerHelper?.goodsCardDotCallback = goodsCardDotCallback
        livePlayerHelper?.couponDotCallback = couponDotCallback
        livePlayerHelper?.goBackCallBack = {
            closeLivePage()
        }
        // startTime is set on the first preparation only, across all rooms, so it marks entry into
        // the page for the 5-second retention rule.
        livePlayerHelper?.preparedCallBack = setPreparedCallBack@{
            if (startTime == 0L) {
                startTime = System.currentTimeMillis()
            }
            mLiveView?.get()?.let { liveView ->
                val liveBean = mLiveBean ?: return@setPreparedCallBack
                liveView.showCover(false)
                // currentPlayCount is reset to 0 in playVideo. Only the first preparation after
                // entering a room adds the welcome note and starts the comment feed; later
                // preparations of the same room skip it.
                if (liveBean.currentPlayCount == 0) {
                    val icon = liveBean.icon
                    val welcomeNote = liveBean.welcomeNote
                    liveView.addCommentItem(
                        FakeLiveCommentBean(
                            null,
                            null,
                            welcomeNote,
                            icon,
                            true
                        )
                    )
                    mViewModel.showNextComment(true)
                }
                liveBean.currentPlayCount++
                preloadLive()
            }
        }
        livePlayerHelper?.closeTinyViewCallback = {
            showTinyView(false)
        }
        mBinding.viewTinyVideo.livePlayerHelper = livePlayerHelper
    }

    /**
     * 播放视频
     */
    internal fun playVideo(fakeLiveView: FakeLiveView, tagPosition: String) {
        // The tag is the adapter position as a string. With 3 rooms, "2" plays the third room,
        // while "3" or an unparsable tag is ignored.
        val position = DataTransferUtil.stringToInteger(tagPosition, 0)
        val isValid = position != null && position in 0 until mLiveBeanList.size
        if (isValid) {
            val liveBean = mLiveBeanList[position!!]
            // Resetting the count makes the welcome note appear again whenever this room is
            // re-entered.
            liveBean.currentPlayCount = 0
            // Checked before mLiveBean is replaced, so the page-view event is tracked only for the
            // first room played.
            val isFirst = mLiveBean == null
            mLiveBean?.let {
                // The room being left has its viewing time reported before the switch.
                FakeLiveTrackUtil.showLivingItemTime(it)
            }
            // Clears dialogs and per-room highlight and coupon state, so nothing from the previous
            // room carries over.
            hideAllDialog()
            fakeLiveView.apply {
                clearComment()
                snatchGoodsCardCallback = this@FakeLiveActivity.snatchGoodsCardCallback
                showWindowCallback = this@FakeLiveActivity.showWindowCallback
                // The view and bean are swapped before the player is attached. Callbacks from the
                // new room's playback therefore find the new page.
                mLiveView = WeakReference(this)
                mLiveBean = liveBean
                mViewModel.liveRoomId = liveBean.id
                liveGoodsViewModel.liveRoomId = liveBean.id
                finishLiveCallback = {
                    closeLivePage()
                }
                showReportWindowCallback = {
                    showReportPopup(it)
                }

                obtainCommentRecyclerView()?.setParentRecyclerView(mBinding.rvVideo)
                addCommentCallback = {
                    toCommentResult?.launch(
                        Intent(
                            this@FakeLiveActivity, FakeLiveAddCommentAct::class.java
                        )
                    )
                }
                showCouponDialogCallback = this@FakeLiveActivity.showCouponDialogCallback
                hideGoodsCard()
            }
            // The room is attached to two video containers: the page's own and the tiny floating
            // player's.
            livePlayerHelper?.attachLiveBean(
                liveBean,
                fakeLiveView.obtainVideoRootView(),
                mBinding.viewTinyVideo.obtainVideoRootView()
            )
            // Returns null when the helper is absent. Neighbours are preloaded here only when the
            // result is false; the prepared callback also preloads once playback is ready.
            val isByCache = livePlayerHelper?.playVideo(true, false)
            fakeLiveView.showCover(false)
            if (isFirst) {
                FakeLiveTrackUtil.pvLiving(mLiveBean, livePlayerHelper?.getCurrentVideo())
            }
            // The goods list is requested with the room id parsed to a long, with 0 given as the
            // fallback.
            liveGoodsViewModel.getGoodsList(
                DataTransferUtil.stringToLong(
                    liveBean.id,
                    0
                )
            )
            if (isByCache == false) {
                preloadLive()
            }
        }
    }

    private fun preloadLive() {
        // Neighbours are found from the bean's position used as an index into mLiveBeanList.
        // Position 0 of 3 preloads [1], position 2 of 3 preloads [1], and position 1 preloads [2,
        // 0], next first.
        val liveBean = mLiveBean ?: return
        val preloadList = mutableListOf<FakeLiveBean>()
        val nextPosition = liveBean.position + 1
        val prePosition = liveBean.position - 1
        if (nextPosition < mLiveBeanList.size) {
            preloadList.add(mLiveBeanList[nextPosition])
        }
        if (prePosition >= 0) {
            preloadList.add(mLiveBeanList[prePosition])
        }
        livePlayerHelper?.preloadVideo(preloadList)
    }

    // 绑定RecyclerView时挂上分页吸附和子View监听
    private val mLayoutManager by lazy {
        // mScrollListener asks this same manager instance for the snapped view.
        object : LinearLayoutManager(this) {
            override fun onAttachedToWindow(view: RecyclerView?) {
                super.onAttachedToWindow(view)
                mSnapHelper.attachToRecyclerView(view)
                view?.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener)
            }
        }
    }
    /**
     * isUpScroll becomes true whenever onScrolled reports movement and is reset at every idle
     * state. An idle with no movement therefore means the drag did not move the list.
     */
    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        private var isUpScroll = false
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            isUpScroll = true
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                BookLogger.d(
                    TAG,
                    "onScrollStateChanged---停止滚动"
                )
                //获取目标snapView
                val view = mSnapHelper.findSnapView(mLayoutManager) ?: return
                BookLogger.d(
                    TAG,
                    "onScrollStateChanged--tag:${view.tag}"
                )
                // Settling on the page that is already playing does nothing. Only a different tag
                // starts playback.
                val position = view.tag.toString()
                var canPlay = false
                if (position != mCurrentLivePosition) {
                    mCurrentLivePosition = position
                    val holder = mBinding.rvVideo.getChildViewHolder(view)
                    // Pages come from FakeLivePagerAdapter holders, whose root view is the
                    // FakeLiveView.
                    if (holder is BaseViewHolder) {
                        val root = holder.getView<View>(R.id.root)
                        playVideo(root as FakeLiveView, position)
                        canPlay = true
                    }
                }
                // The bottom toast appears only when no new page started, the list did not move,
                // and it cannot scroll further down.
                if (!canPlay) {
                    if (!isUpScroll && !mBinding.rvVideo.canScrollVertically(1)) {
                        ToastUtils.show("到底了")
                    }
                }
                isUpScroll = false
            }
        }
    }

    // 首个直播条目挂载后开始播放
    internal val mChildAttachStateChangeListener by lazy {
        // Scrolling is what triggers playback, so the first room is started here instead. It plays
        // when no room has played yet and the attached page's tag equals mCurrentLivePosition,
        // which starts as "0". After that this listener never plays again.
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (mLiveBean == null && view.tag?.toString() == mCurrentLivePosition) {
                    playVideo(view.findViewById(R.id.root), mCurrentLivePosition)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        }
    }

    private fun initViewModelObserve() {

        // The first element selects the flow: true goes straight to SKU selection or order
        // submission, false opens the detail panel.
        liveGoodsViewModel.goodsDetailLiveData.observe(this) {
            goodsDetailBean = it.second
            if (it.first) {
                //显示sku弹窗或直接下单
                needShowSkuOrSubmit()
            } else {
                showDetailDialog()
            }
        }

        liveGoodsViewModel.goodsListLiveData.observe(this) { data ->
            data?.let {
                // The window icon counts as enabled when any item is on sale. Three items all off
                // sale hide the icon and leave goodsList null even though items exist. The first
                // element of the pair is passed through to the icon.
                val enable = it.second.firstOrNull { it.isSaleStatusValid() } != null
                if (enable) {
                    goodsList = it.second.toMutableList()
                    mLiveView?.get()?.showWindowIcon(true, it.first)
                } else {
                    goodsList = null
                    mLiveView?.get()?.showWindowIcon(false, it.first)
                }
            } ?: kotlin.run {
                goodsList = null
                mLiveView?.get()?.showWindowIcon(false)
            }
        }

        // The card is shown, then the player helper schedules its automatic hiding.
        mViewModel.goodsCardLiveData.observe(this) { goodsCardBean ->
            mLiveView?.get()?.showGoodsCard(goodsCardBean)
            livePlayerHelper?.startHideGoodsCardTask {
                mLiveView?.get()?.hideGoodsCard()
            }
        }

        // More comments are fetched only for the first request and only when the room's buffer is
        // empty.
        mViewModel.getCommentLiveData.observe(this) { firstGet ->
            val liveBean = mLiveBean ?: return@observe
            if (!firstGet) {
                return@observe
            }
            if (liveBean.leftCommentList.size == 0) {
                mViewModel.getComment(liveBean)
            }
        }

        // Tourists get no scripted comments. Otherwise the head of the room's buffer is shown, and
        // an empty buffer triggers a fetch instead.
        mViewModel.nextComment.observe(this) {
            if (BookUserManager.getInstance().isTourist()) {
                return@observe
            }
            val liveView = mLiveView?.get() ?: return@observe
            val liveBean = mLiveBean ?: return@observe
            val list = liveBean.leftCommentList
            if (list.size > 0) {
                liveView.addCommentItem(list.removeAt(0))
            } else {
                mViewModel.getComment(liveBean)
            }
        }

        // A null coupon result hides the coupon place. Any other result goes through
        // showCouponDialog, which also checks the room.
        mViewModel.couponListLiveData.observe(this) {
            if (it == null) {
                mLiveView?.get()?.showCouponPlace(false)
            }else{
                showCouponDialog(it)
            }
        }

        // After coupons are accepted, the user goes to the current event target.
        mViewModel.getCouponResultLiveData.observe(this) {
            if (it) {
                //弹出详情dialog
                schemeToGoodsDetail()
            }
        }

        // State 0 shows loading, 1 shows the error view, and 2 carries the result. On success the
        // retention activity is fetched only for a non-empty id. An empty list shows the no-live
        // view. mLiveBeanList is replaced before the adapter is set, so the positions checked in
        // playVideo line up with the pages that attach.
        mViewModel.liveListLiveData.observe(this) { data ->
            when (data.state) {
                0 -> {
                    showLoadingView()
                }
                1 -> {
                    hideLoading()
                    mBinding.includeNoLive.root.visibility = View.GONE
                    mBinding.includeErrorLive.root.visibility = View.VISIBLE
                }
                2 -> {
                    hideLoading()
                    data.data?.activityId?.let {
                        if (it.isNotEmpty()) {
                            mViewModel.getRetentionActivity(it)
                        }
                    }
                    mLiveBeanList = data.data?.playLiveList ?: mutableListOf()
                    val playLiveList = data.data?.playLiveList
                    if (playLiveList.isNullOrEmpty()) {
                        mBinding.includeErrorLive.root.visibility = View.GONE
                        mBinding.includeNoLive.root.visibility = View.VISIBLE
                    } else {
                        mBinding.includeErrorLive.root.visibility = View.GONE
                        mBinding.includeNoLive.root.visibility = View.GONE
                        mBinding.rvVideo.adapter = FakeLivePagerAdapter(playLiveList)
                    }
                }
            }
        }

        // Stored for closeLivePage and the retention dialog; it stays null until this arrives.
        mViewModel.activityLiveData.observe(this) { activityBean ->
            mActivityBean = activityBean
        }
    }

    /**
     * Nothing is shown when the detail has no spuInfo. The dialog gets the spu's SKUs, specs,
     * default SKU and price range, plus the current track bean.
     */
    private fun showSkuDialog() {
        goodsDetailBean?.spuInfo?.let { bean ->
            val skuList = bean.skuList
            val specInfoList = bean.SpecInfoList
            val defaultSku = bean.selectedSKU
            val maxPrice =
                bean.maxSkuSalePrice
            val minPrice =
                bean.minSkuSalePrice
            val title = bean.spuName
            val skuNumber = 2

            selectSkuDialog = GoodsSelectSkuDialog.instance(
                skuList, specInfoList, defaultSku,
                maxPrice, minPrice,
                title, skuNumber, goodsDetailBean?.extendData, bean.productType,
                fakeGoodsTrackBean
            )
            selectSkuDialog?.show(
                supportFragmentManager, ""
            )
            // Confirmation submits only when a SKU is chosen and the dialog was not cancelled.
            selectSkuDialog?.confirmCallBack = { defaultSku, skuNumber, isCancel ->
                if (defaultSku != null && !isCancel) {
                    callConfirmApi(defaultSku, skuNumber)
                }
            }
        }
    }

    private fun callConfirmApi(defaultSku: SkuBean, skuNumber: Int) {
        // Promotion lists are rebuilt from the chosen SKU right before submission, so a previous
        // SKU's discounts are never sent.
        updateRequestPromotionId(defaultSku.promotionList)

        liveGoodsViewModel.goodsConfirm(
            defaultSku.skuUnionid ?: "",
            skuNumber,
            mRequestPromotionIdList,
            mRequestPromotionCodeList,
            mLiveBean?.id ?: "",
        )
    }

    /**
     * The goods list is dismissed only while it is resumed. The panel is then shown and slid up
     * from the screen height. Dismiss slides it back down, expand switches to the tiny player, and
     * the buy button takes the same SKU-or-submit path as the buy flows.
     */
    private fun showDetailDialog() {
        val detailDialog = mBinding.fakeLiveDetailDialog
        goodsListDialog?.takeIf { it.isResumed }?.dismiss()
        FakeLiveTrackUtil.showLiveproductdetailDetailsMaterial(
            fakeGoodsTrackBean?.roomId,
            fakeGoodsTrackBean?.videoId,
            goodsDetailBean?.spuInfo?.spuUnionId ?: "",
            goodsDetailBean?.spuInfo?.spuName ?: "",
            fakeGoodsTrackBean?.number ?: 0,
            fakeGoodsTrackBean?.recommend ?: false
        )
        detailDialog.show(supportFragmentManager, goodsDetailBean)
        val h = ScreenUtil.getScreenHeight(this).toFloat()
        detailDialogAnimator(true, detailDialog, h)
        detailDialog.dismissCallBack = {
            detailDialogAnimator(false, detailDialog, h)
        }
        detailDialog.expandCallBack = {
            showTinyView(true)
        }
        detailDialog.showSkuDialogCallBack = {
            FakeLiveTrackUtil.clickLiveproductdetailBottomBuynow(
                fakeGoodsTrackBean?.roomId,
                fakeGoodsTrackBean?.videoId,
                goodsDetailBean?.spuInfo?.spuUnionId ?: "",
                goodsDetailBean?.spuInfo?.spuName ?: "",
                fakeGoodsTrackBean?.number ?: 0,
                fakeGoodsTrackBean?.recommend ?: false
            )
            needShowSkuOrSubmit()
        }
    }

    private fun needShowSkuOrSubmit() {
        // Offline goods only show a toast. A single SKU that is already selected is submitted
        // directly with quantity 1. Anything else, including one SKU with no selection, opens the
        // SKU dialog.
        if (goodsDetailBean?.isOnline == true) {
            if (goodsDetailBean?.spuInfo?.skuList?.size == 1 && goodsDetailBean?.spuInfo?.selectedSKU != null) {
                callConfirmApi(goodsDetailBean?.spuInfo?.selectedSKU!!, 1)
            } else {
                showSkuDialog()
            }
        } else {
            ToastUtils.show("商品已下架")
        }
    }

    internal fun showTinyView(isShow: Boolean) {
        mBinding.viewTinyVideo.showView(isShow)
    }

    fun updateRequestPromotionId(promotionList: List<Discount>?) {
        // Both lists are cleared first, so null or empty input leaves them empty. Null discounts
        // are skipped. A missing id becomes 0 and a missing code becomes "", which keeps the two
        // lists the same length.
        mRequestPromotionIdList.clear()
        mRequestPromotionCodeList.clear()
        if (ObjectUtils.isEmpty(promotionList)) {
            return
        }
        promotionList?.forEach { discount ->
            discount?.let {
                mRequestPromotionIdList.add(it.promotionId ?: 0)
                mRequestPromotionCodeList.add(it.promotionCode ?: "")
            }
        }
    }

    fun detailDialogAnimator(isShow: Boolean, view: FakeLiveDetailDialog, viewHeight: Float) {
        // With a zero height the panel is simply made visible, with no animation.
        if (viewHeight == 0f) {
            view.visibility = View.VISIBLE
            return
        }
        BookLogger.d(
            TAG,
            "detailDialogAnimator--isShow:$isShow,viewHeight:$viewHeight"
        )
        // Showing makes the panel visible and slides it from viewHeight to 0 over 300 ms; hiding
        // slides it from 0 back to viewHeight.
        val animator = if (isShow) {
            view.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(view, "translationY", viewHeight, 0f)
        } else {
            ObjectAnimator.ofFloat(view, "translationY", 0f, viewHeight)
        }
        animator.duration = 300
        animator.start()
    }

    private fun showGoodsList() {
        // Returns when goodsList is null or empty.
        if (goodsList?.isEmpty() != false) {
            return
        }
        try {
            val roomId = mLiveBean?.id ?: ""
            val videoId = livePlayerHelper?.getCurrentVideo()?.id
                ?: ""
            FakeLiveTrackUtil.showLiveShowcaseBlank(
                roomId,
                videoId,
                highlightIndex,
                goodsList
            )
            // The head may be a highlighted copy inserted by an earlier call. It is dropped once
            // the announced goods has changed. Example: [B*, A, B, C] with currentGoodsID moving
            // from B to C becomes [A, B, C].
            if (lastGoodsId != currentGoodsID && goodsList?.get(0)?.isHighlight == true) {
                goodsList?.removeAt(0)
            }

            BookLogger.i(
                TAG,
                "showGoodsList--currentGoodsID:$currentGoodsID------$lastGoodsId"
            )
            // When there is an announced id and no highlighted head, the last on-sale entry
            // matching that id is copied to the head. For [A, B, C] with C announced,
            // highlightIndex becomes 2 and the list becomes [C*, A, B, C]. highlightIndex keeps
            // the index from before the insertion. Tracking above used the value from the previous
            // call.
            if (currentGoodsID.isNotEmpty() && goodsList?.get(
                    0
                )?.isHighlight == false
            ) {
                highlightIndex = -1
                goodsList?.forEachIndexed { index, bean ->
                    if (bean.spuUnionId == currentGoodsID && bean.isSaleStatusValid()) {
                        highlightIndex = index
                    }
                }
                if (highlightIndex != -1) {
                    goodsList?.get(highlightIndex)?.copy(isHighlight = true)
                        ?.let { goodsList?.add(0, it) }
                }
                lastGoodsId = currentGoodsID
            }

            // The dialog is built once with the list and index; later calls refresh it through
            // updateUI.
            if (goodsListDialog == null) {
                goodsListDialog = FakeLiveGoodsListDialog.getInstance(
                    bundleOf(
                        "goodsList" to goodsList,
                        "highlightIndex" to highlightIndex
                    )
                )
                // Tapping a card requests details with false and so opens the detail panel. The
                // buy button below passes true and goes to SKU selection or submission.
                goodsListDialog?.goodsListItemCallBack = { goodsBean ->
                    updateGoodsTrackBean(goodsBean.position, goodsBean.isHighlight)
                    FakeLiveTrackUtil.clickLiveShowcaseProductCard(
                        roomId,
                        videoId,
                        goodsBean.spuUnionId ?: "",
                        goodsBean.spuName ?: "",
                        goodsBean.position,
                        goodsBean.isHighlight
                    )

                    liveGoodsViewModel.getGoodsDetail(
                        goodsBean.spuUnionId ?: "",
                        false,
                        mLiveBean?.id
                    )
                }
                goodsListDialog?.goodsListItemBuyCallBack = { goodsBean ->
                    updateGoodsTrackBean(goodsBean.position, goodsBean.isHighlight)
                    FakeLiveTrackUtil.clickLiveShowcaseBuy(
                        roomId,
                        videoId,
                        goodsBean.spuUnionId ?: "",
                        goodsBean.spuName ?: "",
                        goodsBean.position,
                        goodsBean.isHighlight
                    )
                    liveGoodsViewModel.getGoodsDetail(
                        goodsBean.spuUnionId ?: "",
                        true,
                        mLiveBean?.id
                    )
                }
            } else {
                goodsListDialog?.updateUI(this.goodsList, highlightIndex)
            }
            // A dialog fragment that is already added cannot be shown again, so it is removed in
            // its own transaction first.
            if (goodsListDialog != null && goodsListDialog?.isAdded == true) {
                supportFragmentManager.beginTransaction().remove(goodsListDialog as Fragment).commit()
            }
            goodsListDialog?.show(supportFragmentManager, "");
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showCouponDialog(it:Triple<List<FakeLiveCouponListResultBean>, Boolean, FakeLiveEventBean?>) {
        //如果直播对应ID和当前直播ID不一致时，不显示
        if (it.third == null || it.third?.roomId != mLiveBean?.id) {
            return
        }
        val couponList = it.first
        // Coupons never cover another open surface: the detail panel, the SKU or goods list
        // dialogs, or the retention dialog.
        if (mBinding.fakeLiveDetailDialog.visibility != View.VISIBLE && selectSkuDialog?.isVisible != true && selectSkuDialog?.isResumed != true && goodsListDialog?.isVisible != true && goodsListDialog?.isResumed != true && detainmentDialog?.isShowing != true) {
            if (couponDialog == null) {
                couponDialog = FakeCouponDialog(this)
                // The callback is set once when the dialog is created. A dismiss-type callback
                // accepts all listed coupons; any other tap tracks the first coupon's event and
                // jumps to the current event target.
                couponDialog?.couponCallBack = { dismissCallBack, couponList ->
                    if (dismissCallBack) {
                        mViewModel.couponAcceptBatch(couponList)
                    } else {
                        couponList[0].eventBean?.let {
                            FakeLiveTrackUtil.clickLivePopcouponsBuy(
                                it.roomId?.toLong(),
                                it.videoId ?: "",
                                it.eventTime,
                                it.id ?: "",
                                it.eventValue,
                                currentEventUrl ?: ""
                            )
                        }
                        schemeToGoodsDetail()
                    }
                }
            }
            couponDialog?.updateUI(
                couponList,
                it.second
            )
        }
    }

    fun schemeToGoodsDetail() {
        // A null or empty URL means no target, so nothing happens.
        if (currentEventUrl.isNullOrEmpty()){
            return
        }
        // URLs containing that path carry a JSON "parameters" query value naming the goods. "#" is
        // encoded first because Uri.parse would otherwise treat everything after it as a fragment
        // and cut the query short.
        if (currentEventUrl != null && currentEventUrl?.contains("/10021") == true){
            val key = "parameters"
            val url = currentEventUrl
            val replacedUrl = url?.replace("#", "%23")
            val uri = Uri.parse(replacedUrl)
            val params = uri.getQueryParameter(key)
            if (!params.isNullOrEmpty()) {
                try {
                    val type = object : TypeToken<Map<String, Any?>>() {}.type
                    val map = GsonUtil.getInstance().fromJson<Map<String, Any?>>(params,type)
                    // optString yields an empty string when the key is absent, and the detail
                    // request is sent with it.
                    val spuUnionId = JSONObject(map).optString("spu_unionid")
                    liveGoodsViewModel.getGoodsDetail(spuUnionId ?:"" ,false , mLiveBean?.id)
                } catch (e: Exception) {
                    BookLogger.e(
                        TAG,
                        "parameters解析错误"
                    )
                }
            }
        }else{
            // Every other URL is handled by the app's default jump.
            JumpManager.getInstance().jumpDefault(currentEventUrl)
        }
    }

    private fun showDetainmentDialog(picUrl: String) {
        // The dialog and its listeners are created on first use only, and later calls just refresh
        // the picture.
        val liveId = mLiveBean?.id ?: ""
        if (detainmentDialog == null) {
            detainmentDialog = CommonOnePicDialog(this)
            detainmentDialog?.clickPicCallBack = setClickPicCallBack@{
                val activityBean = mActivityBean ?: return@setClickPicCallBack
                FakeLiveTrackUtil.clickLivePopupBlank(
                    liveId.toLong(),
                    mActivityBean?.activityId ?: "",
                    "立即查看"
                )
                // The mini program path appends the activity id as a query, for example
                // programPath "pages/a" and id "9" give "pages/a?activityId=9". The environment
                // string is parsed to an integer, with 0 as the fallback.
                val path =
                    "${activityBean.programPath}?activityId=${activityBean.activityId ?: ""}"
                WeChatSDKUtil.openWeMiniProgram(
                    activityBean.wxSrcId ?: "",
                    path,
                    DataTransferUtil.stringToInteger(activityBean.wxEnv, 0)
                )
            }
            // Any dismissal is tracked as a close and then finishes the page directly, skipping
            // retention and the close tracking.
            detainmentDialog?.setOnDismissListener {
                FakeLiveTrackUtil.clickLivePopupBlank(
                    liveId.toLong(),
                    mActivityBean?.activityId ?: "",
                    "关闭"
                )
                closeLivePage(true, false)
            }
        }
        FakeLiveTrackUtil.showLivePopupBlank(
            1,
            mActivityBean?.activityId ?: ""
        )
        detainmentDialog?.updateUI(picUrl)
    }

    private fun showLoadingView() {
        if (commonDialog == null) {
            commonDialog = CommonLoadingDialog(this)
        }
        commonDialog?.showDialog()
    }

    private fun hideLoading() {
        commonDialog?.dismissDialog()
    }

    /**
     * The player is released and the loading and goods dialogs are closed before the activity is
     * destroyed.
     */
    override fun onDestroy() {
        livePlayerHelper?.release()
        hideLoading()
        hideAllDialog()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(userLoginEvent: UserLoginEvent) {
        if (mLiveView == null) {
            return
        }
        mLiveView?.get()?.initTouristOrLogin()
    }

    override fun onBackPressed() {
        // Back goes through closeLivePage, so the retention dialog can intercept it.
        closeLivePage()
    }

    private fun hideAllDialog() {
        // Resets everything tied to the previous room: the event target, highlight state and goods
        // list. The track bean is rebuilt as position 0, not recommended.
        currentEventUrl = ""
        currentGoodsID = ""
        lastGoodsId = ""
        highlightIndex = -1
        goodsList = null
        updateGoodsTrackBean(0, false)
        mBinding.fakeLiveDetailDialog.visibility = View.GONE
        // Exceptions from dismissing the dialogs are caught and printed rather than thrown.
        try {
            goodsListDialog?.dismiss()
            couponDialog?.dismiss()
            selectSkuDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
