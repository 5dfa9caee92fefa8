package com.garrora.publish.business.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.business.live.adapter.FakeLiveCommentAdapter
import com.garrora.publish.business.live.bean.FakeLiveBean
import com.garrora.publish.business.live.bean.FakeLiveCommentBean
import com.garrora.publish.business.live.bean.FakeLiveGoodsCardBean
import com.garrora.publish.business.live.utils.FakeLiveTrackUtil
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MarketLiveViewFakeBinding
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.utils.LottieSafeLoader
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil

/**
 * Wraps one inflated layout holding three panels that are shown one at a time: stop-live, tourist
 * and logged-in. attachData must run before initTouristOrLogin or addCommentItem have any effect,
 * because they return early while the bean or the comment adapter is still null. Click handlers
 * only forward to the public callback properties, so the host decides what each action does.
 */
class FakeLiveView: FrameLayout {
    private var mBinding: MarketLiveViewFakeBinding? = null
    private var mCommentAdapter: FakeLiveCommentAdapter? = null
    /**
     * Set only by attachData. initTouristOrLogin reads it, and showWindowIcon writes its commodity
     * flag.
     */
    private var mFakeLiveBean: FakeLiveBean? = null
    /**
     * Copied from the bean's id in attachData. showWindowIcon compares against it to ignore calls
     * for another room, and the tracking calls report it.
     */
    private var mRoomId: String? = null

    private val logTag = javaClass.simpleName

    /**
     * Each callback is invoked from a click or card action in this view; while one is null, that
     * action does nothing.
     */
    var showWindowCallback: (() -> Unit)? = null
    var finishLiveCallback: (() -> Unit)? = null
    var showCouponDialogCallback: (() -> Unit)? = null
    var addCommentCallback: (() -> Unit)? = null
    var snatchGoodsCardCallback: ((String,Boolean) -> Unit)? = null
    var showReportWindowCallback: ((View) -> Unit)? = null

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0) {}
    /**
     * Both shorter constructors delegate here, so the binding is always inflated and attached to
     * this frame, with listeners wired, before any public method can run.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mBinding = MarketLiveViewFakeBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        mBinding?.run {
            includeLogin.tvToComment.setOnClickListener(object : View.OnClickListener {
                //上次点击评论 弹窗间隔页面的时间
                var lastTime: Long = 0

                // lastTime lives inside this listener object, so the throttle state belongs to
                // this one button.
                override fun onClick(v: View?) {
                    //禁言状态下提示禁言信息，2秒内不重复提示
                    val prohibitionTime = BookShareDataManager.getInstance().getLong("key_prohibition_time", 0L, 1)
                    // A stored time above zero and earlier than now shows the stored message
                    // instead of opening comment input. The default of 0 falls through to
                    // addCommentCallback.
                    if (prohibitionTime > 0 && prohibitionTime < System.currentTimeMillis()){
                        // Throttles the toast: with lastTime at 10000 ms, a tap at 11500 is
                        // ignored and the next toast can appear only after 12000.
                        if (System.currentTimeMillis() - lastTime > 2000){
                            ToastUtils.show(BookShareDataManager.getInstance().getString("key_prohibition_msg", "", 1))
                            lastTime = System.currentTimeMillis()
                        }
                    }else {
                        addCommentCallback?.invoke()
                    }
                }
            })
            includeLogin.viewGoodsCard.closeGoodsCardCallback = {
                hideGoodsCard()
            }
            includeLogin.ivLoginClose.setOnClickListener { //退出直播间
                finishLiveCallback?.invoke()
            }
            includeLogin.ivReportDot.setOnClickListener {
                showReportWindowCallback?.invoke(includeLogin.ivReportDot)
            }
            includeStopLive.ivStopClose.setOnClickListener { //退出直播间
                finishLiveCallback?.invoke()
            }
            includeTourist.ivTouristBack.setOnClickListener { //退出直播间
                finishLiveCallback?.invoke()
            }
            // Tapping anywhere on the tourist panel opens the login screen through ARouter.
            includeTourist.root.setOnClickListener { //游客点击跳转登录页面
                ARouter.getInstance().build("/user/LoginActivity")
                        .withInt("CONTINUE_JUMP_NEXT_TASK",0)
                        .navigation()
            }

            includeLogin.ivShowWindow.setOnClickListener {//点击购物车按钮
                FakeLiveTrackUtil.clickLiveShowWindowPlace(mRoomId)
                showWindowCallback?.invoke()
            }
            includeLogin.lottieCoupon.setOnClickListener { //点击优惠券图片
                showCouponDialogCallback?.invoke()
            }
            includeLogin.lottieCoupon.run {
                setImageAssetsFolder( "coupon_lottie/images/")//加载图片
                setAnimation("coupon_lottie/data.json")//动画json文件
                // Registered after the animation is set, so load failures on this view go to the
                // shared helper.
                LottieSafeLoader.setSafeFailureListener(this)
            }
        }
    }

    fun showCouponPlace(isShow: Boolean) {
        if (isShow) {
            mBinding?.includeLogin?.lottieCoupon?.run {
                // Only a change from GONE to VISIBLE starts playback, so repeated show calls do
                // not restart the animation.
                if (visibility == GONE) {
                    visibility = VISIBLE
                    this.playAnimation()
                }
            }
        } else {
            mBinding?.includeLogin?.lottieCoupon?.run {
                // Pausing before hiding stops the animation from running while it cannot be seen.
                if (this.isAnimating) {
                    this.pauseAnimation()
                }
                visibility = GONE
            }
        }
    }
    fun showGoodsCard(goodsBean: FakeLiveGoodsCardBean){
        mBinding?.run {
            FakeLiveTrackUtil.goodsCardShow(goodsBean)
            includeLogin.viewGoodsCard.initGoodsData(goodsBean)
            includeLogin.viewGoodsCard.visibility = View.VISIBLE
            // Hands over the callback's current value; reassigning snatchGoodsCardCallback later
            // does not reach the card until showGoodsCard is called again.
            includeLogin.viewGoodsCard.snatchGoodsCardCallback = snatchGoodsCardCallback
        }
    }

    //向下添加评论
    fun addCommentItem(commentBean: FakeLiveCommentBean?) {
        // Until attachData has created the adapter, incoming comments are dropped without notice.
        val adapter = mCommentAdapter ?: return
        if (commentBean == null) {
            return
        }
        adapter.addData(commentBean)
        //滚动至底部
        mBinding?.run {
            this.includeLogin.rvLoginComment?.run {
                // Auto-scrolls to the new last item only while the list reports it is not being
                // scrolled, so a reader looking at older comments is not pulled down. With a
                // single item there is nothing to scroll to.
                if (!isNowScrolling() && adapter.data.size > 1) {
                    scrollToPosition(adapter.data.size -1)
                }
            }
        }
    }

    fun clearComment(){
        // Empties the adapter's list in place and redraws; the same adapter stays attached.
        mCommentAdapter?.data?.clear()
        mCommentAdapter?.notifyDataSetChanged()
    }
    fun hideGoodsCard(){
        mBinding?.run {
            // INVISIBLE keeps the card's space in the layout, unlike the GONE used for the coupon.
            includeLogin?.viewGoodsCard?.visibility = View.INVISIBLE
        }
    }

    fun showCover(isShow: Boolean) {
        mBinding?.run {
            ivCover.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    fun showWindowIcon(isShow: Boolean, roomId: String? = null) {
        // The default null roomId matches only while no room id is set. Calls for another room
        // change nothing, including the bean's commodity flag.
        if (roomId == mRoomId){
            // Records the icon state on the bean as "1" for shown or "0" for hidden.
            mFakeLiveBean?.isCommodity = if (isShow) "1" else "0"
            mBinding?.includeLogin?.ivShowWindow?.run {
                visibility = if (isShow) View.VISIBLE else View.GONE
            }
            if (isShow){
                FakeLiveTrackUtil.showLiveShowWindowPlace(mRoomId)
            }
        }
    }

    fun initTouristOrLogin() {
        val viewBinding = mBinding ?: return
        val fakeLiveBean = mFakeLiveBean ?: return
        val playVideoList = fakeLiveBean.playVideoList
        // A null or empty video list selects the stop-live panel and hides the other two;
        // otherwise the user type picks the tourist or logged-in panel.
        if (playVideoList.isNullOrEmpty()) { //视频播放完成
            viewBinding.includeStopLive.root.visibility = View.VISIBLE
            viewBinding.includeTourist.root.visibility = View.GONE
            viewBinding.includeLogin.root.visibility = View.GONE
            mFakeLiveBean?.endingScreenImg?.run {
                if (this.isNotEmpty()){
                    ImageLoadingUtil.loadImg565(context,this,R.drawable.market_live_fake_ic_stop_live,R.drawable.market_live_fake_ic_stop_live,true,viewBinding.includeStopLive.ivStopLiveIcon)
                    // Returning here skips the default icon below, which would otherwise replace
                    // the loaded ending image.
                    return
                }
            }
            viewBinding.includeStopLive.ivStopLiveIcon.setImageResource(R.drawable.market_live_fake_ic_stop_live)
        } else {
            viewBinding.includeStopLive.root.visibility = View.GONE
            // Read at call time, so calling this method again after the user's status changes
            // switches panels without re-attaching data.
            if (BookUserManager.getInstance().isTourist) { //游客身份
                viewBinding.includeTourist.root.visibility = View.VISIBLE
                viewBinding.includeLogin.root.visibility = View.GONE
            } else {
                viewBinding.includeTourist.root.visibility = View.GONE
                viewBinding.includeLogin.root.visibility = View.VISIBLE
            }
        }
    }

    fun attachData(fakeLiveBean: FakeLiveBean) {
        mFakeLiveBean = fakeLiveBean
        mRoomId = fakeLiveBean.id
        if (mFakeLiveBean == null){
            return
        }
        initLiveUiView()
    }

    //初始化界面
    private fun initLiveUiView() {
        // Both guards return without changes, leaving any earlier UI as it was.
        val viewBinding = mBinding ?: return
        val fakeLiveBean = mFakeLiveBean ?: return

        //加载标题
        if (!fakeLiveBean.icon.isNullOrEmpty()){
            ImageLoadingUtil.loadImg565(context, fakeLiveBean.icon, R.drawable.market_live_fake_ic_title, R.drawable.market_live_fake_ic_title, false,viewBinding.includeLogin.ivLoginTitleIcon)
        }else{
            viewBinding.includeLogin.ivLoginTitleIcon.setImageResource(R.drawable.market_live_fake_ic_title)
        }
        viewBinding.includeLogin.tvLoginTitle.text = fakeLiveBean.name
        viewBinding.includeLogin.tvLoginSubtitle.text = fakeLiveBean.description
        // The tourist title is the room name with an "@" in front, while the logged-in title shows
        // it unchanged.
        viewBinding.includeTourist.tvTouristTitle.text = "@${fakeLiveBean.name}"
        viewBinding.includeTourist.tvTouristSubTitle.text = fakeLiveBean.description

        //加载封面
        ImageLoadingUtil.loadImg565(context, fakeLiveBean.cover,0,0,true, viewBinding.ivCover)
        //根据是否有视频显示不同内容
        initTouristOrLogin()
        //初始化评论区
        mCommentAdapter = FakeLiveCommentAdapter(mutableListOf<FakeLiveCommentBean>())
        // A new adapter with an empty list is created on each attach, so comments from an earlier
        // room are discarded.
        viewBinding.run {
            this.includeLogin.rvLoginComment?.run {
                // Checking the decoration count stops repeated attachData calls from stacking
                // spacing decorations on the same list.
                if (itemDecorationCount == 0) {
                    addItemDecoration(FakeCommentListDecoration())
                }
                adapter = mCommentAdapter
            }
        }
    }

    //返回视频显示区域
    fun obtainVideoRootView(): ViewGroup? {
        // Gives the host the frame in which to place the video player; null only if the binding is
        // absent.
        return mBinding?.flPlayerLayout
    }
    //返回评论区域
    fun obtainCommentRecyclerView(): FakeLiveChildRecyclerView?{
        // Exposes the comment list so the host can work with it directly, for example for touch or
        // scroll handling.
        return mBinding?.includeLogin?.rvLoginComment
    }
}
