/*
 * Builds and drives a home page screen. It watches the view model's LiveData streams to fill a
 * content view, switches between two search-bar styles and a status-bar style depending on whether
 * a top banner is present, and pages a recommendation list through pull-to-refresh and load-more.
 * initData registers the observers and starts the first load. Each home content result resets
 * currentPage to 1 and replays the latest recommendation response, and noMore and currentPage then
 * control further paging. EventBus events and HomePageDataManager flags set up refreshes that run
 * on the next onResume, while a fixed-rate background task rotates search keywords between resume
 * or content load and pause or view destruction.
 */
package com.garrora.publish.business.home.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.garrora.publish.business.home.bean.HomePageCouponSectionBean
import com.garrora.publish.business.home.bean.HomePageNewGiftBean
import com.garrora.publish.business.home.bean.HomePagePagerSearchTabBean
import com.garrora.publish.business.home.bean.HomePageRecommendData
import com.garrora.publish.business.home.bean.HomePagerZoneBean
import com.garrora.publish.business.home.business.HomePageDataManager
import com.garrora.publish.business.home.event.FragmentVisibleEvent
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.business.home.viewmodel.HomePageViewModel
import com.garrora.publish.business.home.views.HomeCardAnimator
import com.garrora.publish.business.home.views.HomePageContentView.IHomepageContentViewListener
import com.garrora.publish.business.market.databinding.FragmentHomePageBinding
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.bean.AsyncData
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.dialog.CommonLoadingDialog
import com.garrora.publish.common.event.SearchRecommendEvent
import com.garrora.publish.common.event.UpdateHomePageEvent
import com.garrora.publish.common.event.UserLoginEvent
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.player.helper.PlayerHelper
import com.garrora.publish.common.utils.data.listener.OnViewClickListener
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.common.views.BookListHeaderView
import com.garrora.publish.common.views.BookNestScrollView.AddScrollChangeListener
import com.garrora.publish.common.views.BookNestScrollView.ScrollState
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.framework.utils.ThreadUtils.SimpleTask
import com.garrora.publish.framework.utils.ToastUtils
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as its own refresh/load-more, scroll, retry-click and content-view listener, so initView
 * and initContentView wire those callbacks by passing this.
 */
class HomePageFragment :
    BaseVmFragment<FragmentHomePageBinding, HomePageViewModel>(),
    OnRefreshLoadMoreListener,
    View.OnClickListener,
    OnViewClickListener,
    AddScrollChangeListener,
    IHomepageContentViewListener {

    /**
     * The owner is the fragment itself, so the view model is scoped to this fragment; the lazy
     * delegate creates it on first access.
     */
    override val mViewModel: HomePageViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(HomePageViewModel::class.java)
    }

    private var playerHelper: PlayerHelper? = null

    /**
     * The recommendation page that processRecommendData will accept next and that onLoadMore
     * requests. It is reset to 1 on every home content result.
     */
    private var currentPage = 1

    /**
     * Set when a recommendation response is empty, fails or reaches maxPage. onLoadMore sends no
     * request while it is true, and only onRefresh clears it.
     */
    var noMore = false
    /**
     * Filled by changePageUi from checkTopBanner. It decides layout margins, which search bar
     * shows, the scroll cross-fade and the status bar style.
     */
    var isHasTopBanner = false
    /**
     * Keeps onResume from refreshing on the first resume, because initData has already started a
     * load by then.
     */
    var isFirstOnResume = true

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomePageBinding {
        // The single-argument inflate uses no parent, so the container is ignored and the root is
        // not attached here.
        return FragmentHomePageBinding.inflate(layoutInflater)
    }

    /**
     * Views and listeners are set up first and the observers next. The loading state and the first
     * request come last, so every observer is in place before any result can arrive.
     */
    override fun initData() {
        initView()
        mViewModel.goodsTotalLiveData.observe(this) {
            mBinding?.searchWhiteView?.upDataCarCount(it)
            mBinding?.searchBlackView?.upDataCarCount(it)
        }
        // The coupon section arrives as a JSON string. A null or empty string passes null to the
        // content view, with the same second argument true.
        mViewModel.couponSectionDataViewModel.observe(this) {
            if (it != null && it.isNotEmpty()) {
                val sectionBean = GsonUtil.getInstance().fromJson(it, HomePageCouponSectionBean::class.java)
                mBinding?.llHomePageContent?.addCouponSectionView(sectionBean, true)
            } else {
                mBinding?.llHomePageContent?.addCouponSectionView(null, true)
            }
        }
        mViewModel.couponGetResultViewModel.observe(this) {
            mBinding?.llHomePageContent?.refreshCouponSectionView(it.first, it.second)
        }
        mViewModel.newGiftBean.observe(this) { data ->
            when (data.state) {
                AsyncData.STATE_START -> {
                    showLoadingView()
                }
                AsyncData.STATE_RESPONSE -> {
                    hideLoading()
                    val data = data.data as List<HomePageNewGiftBean>?
                    if (ObjectUtils.isEmpty(data)) {
                        mBinding?.llHomePageContent?.removeGiftView()
                    } else {
                        JumpManager.getInstance().jumpDefault(data?.get(0)?.jumpUrl)
                    }
                }
                AsyncData.STATE_ERROR -> {
                    hideLoading()
                }
            }
        }
        // finishRefresh runs even for null. A non-null result resets paging to page 1, rebuilds
        // the top modules and replays the recommendation response already held. loadHomeData
        // clears that value before requesting, so a page-1 response that came before the content
        // is not lost.
        mViewModel.homeContentBean.observe(this) {
            mBinding?.srlHomePage?.finishRefresh()
            if (it != null) {
                currentPage = 1
                mBinding?.llHomePageContent?.initTopModuleData()
                processRecommendData(mViewModel.recommendData.value)
                changePageUi()
            }
        }
        mViewModel.pageStatus.observe(this) {
            // LOADING shows the loading view and SUCCESS shows the content. ERROR closes the refresh
            // header or footer and shows the error view only when the content view has at most one
            // child, so a failed refresh keeps modules that are already shown.
            when (it) {
                HomePageViewModel.PageStatus.LOADING -> {
                    mBinding?.msvHomeRoot?.showLoading()
                }

                HomePageViewModel.PageStatus.ERROR -> {
                    if ((mBinding?.llHomePageContent?.childCount ?: 0) <= 1) {
                        mBinding?.msvHomeRoot?.showError()
                    }
                    mBinding?.srlHomePage?.closeHeaderOrFooter()
                }

                HomePageViewModel.PageStatus.SUCCESS -> {
                    mBinding?.msvHomeRoot?.showContent()
                }
            }
        }

        // Responses are also handled as they arrive. The page check in processRecommendData drops
        // any response whose page differs from currentPage.
        mViewModel.recommendData.observe(this) {
            processRecommendData(it)
        }

        mViewModel.filterGradeArea.observe(this) { data ->
            when (data.state) {
                AsyncData.STATE_START -> {
                    showLoadingView()
                }
                AsyncData.STATE_RESPONSE -> {
                    hideLoading()
                    val data = data.data as HomePagerZoneBean?
                    mBinding?.llHomePageContent?.updatePagerZoneView(data)
                }
                AsyncData.STATE_ERROR -> {
                    hideLoading()
                    ToastUtils.show(data.data as String)
                }
            }
        }
        // Shows the loading view before the first request goes out.
        mViewModel.pageStatus.value = HomePageViewModel.PageStatus.LOADING
        loadHomeData()
    }

    /**
     * Example: with currentPage 1, a response for page 1 and maxPage 3, the list is added with the
     * later-page flag false and currentPage becomes 2. Page 2 follows with the flag true and
     * currentPage becomes 3. At page 3 the test 3 < 3 fails, so noMore is set. A response for
     * another page changes nothing, and a failed response sets noMore.
     */
    private fun processRecommendData(recommendData: KapiResponse<HomePageRecommendData>?) {
        // Returns when the view is gone and mBinding is null.
        val binding = mBinding ?: return

        if (recommendData == null) return

        if (recommendData.isSuccess()) {
            // Only accept the page that is currently expected
            val pageInfo = recommendData.getData()?.pageInfo
            // A missing pageInfo or another page number also returns early. This drops late or
            // duplicate responses.
            val requestToResult = (pageInfo != null && currentPage == pageInfo.page)
            if (!requestToResult) {
                return
            }

            recommendData.getData()?.let { data ->
                if (ObjectUtils.isNotEmpty(data.getList())) {
                    binding.llHomePageContent.addRecommendData(data.getList(), currentPage > 1)
                    // The nested scroll view is pointed at the recommend list after every
                    // non-empty page.
                    mBinding?.nsvHomePageContent?.setRecyclerView(mBinding?.llHomePageContent?.recommendView?.rvRecommend)
                } else {
                    // An empty list stops paging. The maxPage check below still runs, but
                    // onLoadMore sends nothing further until a refresh clears noMore.
                    noMore = true
                    binding.llHomePageContent.setNoMore()
                }
            }
            if (currentPage < recommendData.getData()?.pageInfo?.maxPage!!) {
                currentPage += 1
            } else {
                noMore = true
                binding.llHomePageContent.setNoMore()
            }
        } else {
            noMore = true
            binding.llHomePageContent.setNoMore()
        }
    }

    /**
     * Runs after each home content load. It refreshes the cart count, reads the banner flag, lays
     * out the gradation and top bars, and restarts the keyword rotation for the new search list.
     */
    private fun changePageUi() {
        mViewModel.getGoodTotal()
        isHasTopBanner = mViewModel.checkTopBanner()

        // Place the gradation below the banner (or the first module) once laid out
        mBinding?.ivGradation?.post {
            mBinding?.ivGradation?.isVisible = true
            val layoutParams = mBinding?.ivGradation?.layoutParams as LayoutParams
            val childCount = mBinding?.llHomePageContent?.childCount ?: 0

            if (isHasTopBanner) {
                if (childCount > 1) {
                    val bottom = mBinding?.llHomePageContent?.getChildAt(1)?.bottom ?: 0
                    layoutParams.topMargin = bottom
                    BookLogger.d(TAG, "changePageUI bottom 1=$bottom")
                }
            } else {
                if (childCount > 0) {
                    val bottom = mBinding?.llHomePageContent?.getChildAt(0)?.bottom ?: 0
                    layoutParams.topMargin = bottom
                    BookLogger.d(TAG, "changePageUI bottom 0=$bottom")
                }
            }
            mBinding?.ivGradation?.layoutParams = layoutParams
        }

        // With a banner, the refresh layout starts at the very top, the black bar and spacer are
        // transparent and the white bar is fully shown.
        if (isHasTopBanner) {
            StatusBarCompat.setLightStatusBar(activity, false)
            mBinding?.srlHomePage?.let {
                val layoutParams = it.layoutParams as LayoutParams
                layoutParams.topMargin = 0
                mBinding?.srlHomePage?.layoutParams = layoutParams
            }
            mBinding?.viewSpaceTop?.alpha = 0f
            mBinding?.searchBlackView?.alpha = 0f
            mBinding?.searchWhiteView?.isVisible = true
            mBinding?.searchWhiteView?.alpha = 1f
        } else {
            StatusBarCompat.setLightStatusBar(activity, true)
            mBinding?.srlHomePage?.let {
                val layoutParams = it.layoutParams as LayoutParams
                // Without a banner, the content starts below the status bar plus 48dp. For
                // example, a 72px status bar at density 3 gives 72 + 144 = 216px.
                layoutParams.topMargin =
                    ScreenUtil.getStatusBarHeight(it.context) + ScreenUtil.dip2px(it.context, 48f)
                mBinding?.srlHomePage?.layoutParams = layoutParams
            }
            mBinding?.viewSpaceTop?.alpha = 1f
            mBinding?.searchBlackView?.alpha = 1f
            mBinding?.searchWhiteView?.isVisible = false
            mBinding?.searchWhiteView?.alpha = 0f
        }

        timeChangeSearchKeyWord()
    }

    private fun showLoadingView() {
        // The dialog is created once and reused by both observers that show loading.
        if (commonDialog == null) {
            commonDialog = CommonLoadingDialog(requireContext())
        }
        commonDialog?.showDialog()
    }

    private fun hideLoading() {
        commonDialog?.dismissDialog()
    }

    private var commonDialog: CommonLoadingDialog? = null

    /**
     * isRefresh is false for the first load and for retry, and true from onRefresh. recommendData
     * is cleared first so the homeContentBean observer replays only responses from this load.
     */
    private fun loadHomeData(isRefresh: Boolean? = false) {
        mBinding?.srlHomePage?.setNoMoreData(false)
        mViewModel.recommendData.value = null
        mViewModel.getHomeData(isRefresh)
    }

    private fun initView() {
        playerHelper = PlayerHelper()
        // playerHelper is created even when the binding is missing.
        val binding = mBinding ?: return
        initSearchView()
        initContentView(binding)
        initRefreshView(binding)
        binding.msvHomeRoot.setOnViewClickListener(this)
        binding.nsvHomePageContent.addScrollChangeListener(this)
    }

    private fun initRefreshView(binding: FragmentHomePageBinding) {
        binding.srlHomePage.setOnRefreshLoadMoreListener(this)
        // Lets the header be pulled to twice its height.
        binding.srlHomePage.setHeaderMaxDragRate(2.0f)
        val headerView = BookListHeaderView(context)
        binding.srlHomePage.setRefreshHeader(headerView)
        // The same params object is captured once and changed on every header move. The white bar
        // follows the header offset only when a banner is shown.
        val layoutParams = mBinding?.searchWhiteView?.layoutParams as LayoutParams
        // Move the white search bar along with the pulled header when a banner is shown
        headerView.setMoveCallBack {
            if (!isHasTopBanner) return@setMoveCallBack
            layoutParams.topMargin = it
            mBinding?.searchWhiteView?.layoutParams = layoutParams
        }
    }

    private fun initContentView(binding: FragmentHomePageBinding) {
        val contentView = binding.llHomePageContent
        contentView.homepageContentViewListener = this
        // The content view's own load-more trigger goes through onLoadMore, so it respects noMore.
        contentView.loadMoreCallBack = { onLoadMore(binding.srlHomePage) }
        // Each add-to-cart asks the view model to add the goods and plays a fly-to-cart animation
        // from locationBean. The animator is built on first use, with its target at the white
        // bar's cart icon, and is released in onDestroyView.
        contentView.addCartCallback = { goodsId, locationBean ->
            mViewModel.addGoodsCard(goodsId)
            mBinding?.clRoot?.let {
                if (cartAnimator == null) {
                    cartAnimator = HomeCardAnimator(contentView.context, it)
                    cartAnimator?.initTargetLocation(mBinding?.searchWhiteView?.getHeadCartLocation())
                }
                cartAnimator?.startAnimation(locationBean)
            }
        }
        contentView.getCouponCallBack = { data, type ->
            mViewModel.getCouponResult(data, type)
        }

        // Two seconds after a countdown finishes, the coupon section is requested again. This
        // happens only if the view model has a coupon section and HomePageDataManager reports that
        // no recorded refresh has started.
        contentView.countFinishCallBack = {
            ThreadUtils.getMainHandler().postDelayed({
                if (mViewModel.isHasCouponSection && !HomePageDataManager.getRecordRefreshStarted()) {
                    mViewModel.couponSectionRequest(true)
                }
            }, 2000)
        }
    }

    fun refreshMessageDot(msgType: Int, number: Int) {
        // The dot shows only for msgType 3 with a positive number. Both bars are updated so they
        // agree whichever one is visible.
        val reallyCount = msgType == 3 && number > 0
        mBinding?.searchBlackView?.setMessageDot(reallyCount)
        mBinding?.searchWhiteView?.setMessageDot(reallyCount)
    }

    private var cartAnimator: HomeCardAnimator? = null

    private fun initSearchView() {
        val viewLayoutParams = mBinding?.viewSpaceTop?.layoutParams as LayoutParams
        // The top spacer covers the status bar plus 10dp.
        viewLayoutParams.height = ScreenUtil.getStatusBarHeight(context) + ScreenUtil.dip2px(context, 10f)

        // The two bars are set up with different style arguments but open the same message page.
        mBinding?.searchBlackView?.initView(2)
        mBinding?.searchBlackView?.messageClickCallBack = {
            toMessagePage()
        }
        mBinding?.searchWhiteView?.initView(1)
        mBinding?.searchWhiteView?.messageClickCallBack = {
            toMessagePage()
        }
    }

    private fun toMessagePage() {
        HomeTrackUtil.clickHomeTopMessage()
        // Records the click, then navigates through ARouter with request code 133 and the two
        // extras below.
        ARouter.getInstance().build("/user/MsgChannelActivity")
            .withInt("CONTINUE_JUMP_NEXT_TASK", -1)
            .withBoolean("NEED_JUMP_LOGIN", true)
            .navigation(mActivity, 133)
    }

    override fun onClick(v: View?) {
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * The three handlers only set a flag. Any number of events while the page is away collapse
     * into one refresh on the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SearchRecommendEvent?) {
        autoRefreshHome = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserLoginEvent?) {
        autoRefreshHome = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateHomePageEvent?) {
        autoRefreshHome = true
    }

    private var autoRefreshHome = false

    /**
     * Clears noMore, stops playing video and reloads with isRefresh true.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        noMore = false
        mBinding?.llHomePageContent?.stopVideo()
        loadHomeData(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!noMore) {
            // Requests currentPage, which processRecommendData has already moved past the last
            // page it accepted.
            mViewModel.getMoreRecommendData(currentPage)
        }
    }

    private var changeSearchTask: SimpleTask<String>? = null

    // Rotates the search hint through the keyword list every 3 seconds
    private fun timeChangeSearchKeyWord() {
        // Cancelling first keeps a single rotation task running. With no keywords, the hint is set
        // to an empty string once and no task starts.
        ThreadUtils.cancel(changeSearchTask)
        val keyWords = mViewModel.searchList.value
        if (keyWords.isNullOrEmpty()) {
            keyWord = ""
            setSearchKeyWord()
            return
        }
        // count restarts at 0. Each tick picks count % size in the background and applies it in
        // onSuccess; with three keywords the indices go 0, 1, 2, 0 and so on. The list captured
        // here stays in use until the task is replaced.
        count = 0
        changeSearchTask = object : SimpleTask<String>() {
            @Throws(Throwable::class)
            override fun doInBackground(): String {
                val index = count % keyWords.size
                count++
                return keyWords[index]
            }

            override fun onSuccess(result: String) {
                keyWord = result
                setSearchKeyWord()
            }
        }
        ThreadUtils.executeByCachedAtFixRate(changeSearchTask, 3, TimeUnit.SECONDS)
    }

    /**
     * Shared with the rotation task and changed only inside doInBackground.
     */
    private var count = 0
    private var keyWord: String? = null
    private fun setSearchKeyWord() {
        // Writes the hint to the black bar when it is fully opaque, and otherwise to the white
        // bar.
        if (mBinding?.searchBlackView?.alpha == 1f) {
            mBinding?.searchBlackView?.setKeyWord(keyWord)
        } else {
            mBinding?.searchWhiteView?.setKeyWord(keyWord)
        }
    }

    override fun onScrollState(state: ScrollState) {
        mBinding?.llHomePageContent?.triggerHomeScrollState(state)
    }

    override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Scroll handling below applies only when a top banner is present.
        if (!isHasTopBanner) return
        val binding = mBinding ?: return
        binding.llHomePageContent.triggerHomeScrollChangeListener(scrollX, scrollY, oldScrollX, oldScrollY)
        // Cross-fade the white and black search bars over the first 150px of scrolling
        if (scrollY <= 150) {
            val alpha = (scrollY / 150F)
            val alphaSearchBlack = ObjectAnimator.ofFloat(mBinding?.searchBlackView, "alpha", alpha)
            alphaSearchBlack.duration = 0
            val alphaViewSpaceTop = ObjectAnimator.ofFloat(mBinding?.viewSpaceTop, "alpha", alpha)
            alphaViewSpaceTop.duration = 0
            val alphaSearchWhite = ObjectAnimator.ofFloat(mBinding?.searchWhiteView, "alpha", 1 - alpha)
            alphaSearchWhite.duration = 0

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(alphaSearchBlack, alphaViewSpaceTop, alphaSearchWhite)
            animatorSet.start()
        }
        // At the very top, the white bar's alpha is set to 0 whenever the black bar's alpha is not
        // 0, and setLightStatusBar is called with false.
        if (scrollY == 0) {
            if (mBinding?.searchBlackView?.alpha != 0F) {
                mBinding?.searchWhiteView?.alpha?.let {
                    mBinding?.searchWhiteView?.alpha = 0f
                }
            }
            StatusBarCompat.setLightStatusBar(activity, false)
        } else if (scrollY >= 150) {
            // Scroll events can skip past 150, so the black bar and spacer are forced to full
            // alpha here and setLightStatusBar is called with true.
            if (mBinding?.searchBlackView?.alpha != 1F || mBinding?.viewSpaceTop?.alpha != 1F) {
                mBinding?.searchBlackView?.alpha = 1f
                mBinding?.viewSpaceTop?.alpha = 1f
            }
            StatusBarCompat.setLightStatusBar(activity, true)
        }
        // Sends the hint again after each scroll, so it goes to whichever bar is now fully opaque.
        setSearchKeyWord()
    }

    /**
     * The event-driven refresh runs first. A checkRefresh refresh can follow on any resume but the
     * first. Without one, the coupon section is requested again under the same conditions as the
     * countdown callback. The first-resume flag is cleared last.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(FragmentVisibleEvent(true))
        playerHelper?.resumeWithLifecycle()
        HomeTrackUtil.homePagePV()
        timeChangeSearchKeyWord()
        mBinding?.llHomePageContent?.onPageResume()
        mViewModel.getGoodTotal()
        if (autoRefreshHome) {
            autoRefreshHome = false
            mBinding?.srlHomePage?.let {
                onRefresh(it)
            }
        }
        if (HomePageDataManager.checkRefresh()) {
            if (!isFirstOnResume) {
                mBinding?.srlHomePage?.let {
                    onRefresh(it)
                }
            }
        } else {
            if (mViewModel.isHasCouponSection && !HomePageDataManager.getRecordRefreshStarted()) {
                if (!isFirstOnResume) {
                    mViewModel.couponSectionRequest(true)
                }
            }
        }
        isFirstOnResume = false
    }

    override fun onPause() {
        // Pausing the player and cancelling the keyword task stops video and background ticks
        // while the page is hidden.
        playerHelper?.pauseWithLifecycle()
        super.onPause()
        EventBus.getDefault().post(FragmentVisibleEvent(false))
        ThreadUtils.cancel(changeSearchTask)
        mBinding?.llHomePageContent?.onPagePause()
    }

    override fun onDestroyView() {
        // Dismisses the dialog, stops rotation, resets the content view and releases the animator
        // before the base class handles view destruction.
        commonDialog?.dismissDialog()
        ThreadUtils.cancel(changeSearchTask)
        mBinding?.llHomePageContent?.reSetStatus()
        cartAnimator?.release()
        cartAnimator = null
        super.onDestroyView()
    }

    override fun OnRetryClick() {
        // Retries only from state 2, moving to the loading state and reloading without the refresh
        // flag.
        if (mViewModel.pageStatus.value == HomePageViewModel.PageStatus.ERROR) {
            mViewModel.pageStatus.value = HomePageViewModel.PageStatus.LOADING
            loadHomeData()
        }
    }

    override fun onCheckGiftStatus() {
        mViewModel.checkNewGift()
    }

    override fun onPagerZoneFlagClick(cardType: Int, cardTypeSuffix: String?, searchTabBean: HomePagePagerSearchTabBean) {
        mViewModel.getPagerZoneDataByParams(cardType, cardTypeSuffix, searchTabBean)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 10010 with RESULT_OK is handled. Any of the six extras may be null
            // and all are passed straight to submitPagerZoneConfig.
            10010 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val cityId = data?.getStringExtra("key_filter_city")
                    val provinceId = data?.getStringExtra("key_filter_province")
                    val gradeId = data?.getStringExtra("key_filter_grade")
                    val gradeName = data?.getStringExtra("key_filter_grade_name")
                    val cityName = data?.getStringExtra("key_filter_city_name")
                    val provinceName = data?.getStringExtra("key_filter_province_name")
                    mViewModel.submitPagerZoneConfig(provinceId, provinceName, cityId, cityName, gradeId, gradeName)
                }
            }
        }
    }

    fun jumpRecommendPosition() {
        try {
            // Posted so the scroll happens after layout. The top of the content view's last child
            // is the scroll target, or 0 if that child is missing.
            mBinding?.nsvHomePageContent?.post {
                val mbJumpY = mBinding?.llHomePageContent?.getChildAt(mBinding?.llHomePageContent?.childCount!! - 1)
                mBinding?.llHomePageContent?.jumpRecommendPosition(mBinding?.nsvHomePageContent, mbJumpY?.top ?: 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing unless ActivityUtils reports the context as active. With a banner,
     * setLightStatusBar gets false when the white bar is more opaque and true otherwise. Without a
     * banner it always gets true.
     */
    fun setStatusBarColor() {
        if (ActivityUtils.isActive(context)) {
            if (isHasTopBanner) {
                val alphaWhite = mBinding?.searchWhiteView?.alpha ?: 0F
                val alphaBlack = mBinding?.searchBlackView?.alpha ?: 0F
                if (alphaWhite > alphaBlack) {
                    StatusBarCompat.setLightStatusBar(activity, false)
                } else {
                    StatusBarCompat.setLightStatusBar(activity, true)
                }
            } else {
                StatusBarCompat.setLightStatusBar(activity, true)
            }
        }
    }

}
