/*
 * Runs a discovery screen with two areas: a row of top tabs, and either a paged full-screen feed
 * or a plain activity list below it. initData builds the views, observes the view model, then asks
 * for the first page. That response builds the tab list, adds a synthetic recommended tab for
 * logged-in non-tourist users, and starts loading either the feed or the first subject's list. Tab
 * clicks, scroll callbacks and lifecycle events share topTabName, browsTimeStart and the adapter's
 * exposure sets to time and report browsing, which is only counted while the recommended tab is
 * active.
 */
package com.garrora.publish.discover.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.bean.BookMainTabThemeEvent
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.event.UserIsVipEvent
import com.garrora.publish.common.event.UserLoginEvent
import com.garrora.publish.discover.R
import com.garrora.publish.discover.activity.DiscoverFeedActivity
import com.garrora.publish.discover.adapter.DiscoverActivityAdapter
import com.garrora.publish.discover.adapter.DiscoverFeedAdapter
import com.garrora.publish.discover.adapter.DiscoverFeedTopAdapter
import com.garrora.publish.discover.bean.DisCoverActivityTopBean
import com.garrora.publish.discover.bean.DiscoverFeedItem
import com.garrora.publish.discover.databinding.DiscoverFeedFragmentBinding
import com.garrora.publish.discover.track.DiscoverTrackUtil
import com.garrora.publish.discover.utils.DiscoverUtils
import com.garrora.publish.discover.view.GradeChooseDialog
import com.garrora.publish.discover.vm.DiscoverViewModel
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ThreadUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import org.libpag.PAGView

class DiscoverFeedFragment : BaseVmFragment<DiscoverFeedFragmentBinding, DiscoverViewModel>() {
    /**
     * Scoped to this fragment through NewInstanceFactory, so the view model is created on first
     * access and then reused for the rest of the fragment's lifetime.
     */
    override val mViewModel: DiscoverViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(DiscoverViewModel::class.java)
    }


    private var topTabAdapter: DiscoverFeedTopAdapter? = null

    private var feedAdapter: DiscoverFeedAdapter? = null
    /**
     * Keeps every feed page loaded so far and is handed to feedAdapter. It is cleared when page 1
     * (or a refresh) arrives and appended to for later pages.
     */
    private val feedUrlList = ArrayList<DiscoverFeedItem>()

    /**
     * The first-page observer replaces this list with a new one, and the click handler always
     * reads the current list, so indexes match what the adapter shows.
     */
    private var topTabList = mutableListOf<DisCoverActivityTopBean>()
    private var topTabName = ""
    /**
     * Start of the current feed viewing span in milliseconds. It is set to 0 after a report so
     * that a second stop without a restart reports nothing.
     */
    private var browsTimeStart = System.currentTimeMillis()

    private val recommendedOption = "推荐"
    /**
     * Id of the synthetic recommended tab, used to tell it apart from tabs that come from the
     * server.
     */
    private val recommendedOptionID = -1

    private var isFeedScrolling = false
    /**
     * Blocks repeated load-more calls until the feed observer receives a response and clears it.
     */
    private var isFeedLoadingMore = false

    private var pagFile: PAGFile? = null
    private var pageSnapHelper: PagerSnapHelper? = null

    //切换年级的选择框
    private var commonGradeChooseDialog: GradeChooseDialog? = null

    private var isVip = false

    /**
     * Set by the login event and used on the next onResume, which reloads the first page and then
     * clears the flag.
     */
    private var needRefresh = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DiscoverFeedFragmentBinding {

        // Inflates without the container, so the root view is not attached here.
        return DiscoverFeedFragmentBinding.inflate(inflater)
    }


    override fun registerEventBus(): Boolean {
        // Opts in to EventBus registration so the two @Subscribe handlers below can receive login
        // and VIP events.
        return true
    }

    override fun initData() {
        // Starts in the loading state for the list area. Tapping that status view retries the
        // first-page request.
        mBinding?.discoverFeedStatusView?.visibility = View.GONE
        mBinding?.discoverMultipleStatusView?.visibility = View.VISIBLE
        mBinding?.discoverMultipleStatusView?.showLoading()
        mBinding?.discoverMultipleStatusView?.setOnClickListener {
            mViewModel?.getDisCoverFirstPage(DiscoverUtils.getGradeId())
        }
        // The adapters are created before the observers are attached, and both happen before the
        // request, so a response always finds adapters to fill.
        initView()
        initObs()
        mViewModel?.getDisCoverFirstPage(DiscoverUtils.getGradeId())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Page-view tracking and feed visibility only apply when the fragment is actually shown.
        // Resuming on the recommended tab restarts the viewing timer.
        if (isVisible) {
            BookLogger.e("DiscoverFragment onResume")
            DiscoverTrackUtil.discoveryPV(isVip, topTabName)
            // A grade id of "0" triggers a grade-info fetch, and the observer turns its result
            // into the grade-choice dialog.
            if (BookUserManager.getInstance().currentUserInfo.gradeId == "0") {
                mViewModel?.getGradeInfo()
            }
            feedAdapter?.setFeedIsVisible(true)
            if(recommendedOption==topTabName){
                startBrowsTime()
            }
        }
        if(needRefresh){
            mViewModel?.getDisCoverFirstPage(DiscoverUtils.getGradeId())
            needRefresh = false
        }
    }

    override fun onPause() {
        // Pauses feed playback, then closes and reports the open viewing span and the current
        // item. Both reports return early unless topTabName is the recommended tab.
        super.onPause()
        feedAdapter?.setFeedIsVisible(false)
        finishAndReportFeedStayTime()
        reportFeedTabLeave()
    }


    private fun initView() {
        topTabAdapter = DiscoverFeedTopAdapter(activity)
        topTabAdapter?.setList(topTabList)
        topTabAdapter?.setOnItemClickListener { _, position ->
            BookLogger.e(TAG, "点击Top选项index: $position")
            // Ignores clicks on positions that are no longer in topTabList, for example after the
            // list was replaced.
            if (position >= topTabList.size) return@setOnItemClickListener

            mBinding?.discoverRecyclerView?.visibility = View.VISIBLE
            mBinding?.emptyLayout?.visibility = View.GONE
            for (i in topTabList.indices) {
                topTabList[i].isSelect = position == i
                BookLogger.e(TAG, "点击Top选项: ${topTabList[i].name} id：${topTabList[i].id}")
            }
            topTabAdapter?.notifyDataSetChanged()

            if (topTabList[position].id == recommendedOptionID) {
                // Returning to the recommended tab refetches only when no feed is cached, so an
                // existing feed and its scroll position are kept.
                if (feedUrlList.isEmpty()) {
                    mViewModel?.getDisCoverFeedList()
                }


                topTabAdapter?.isBlack = false
                topTabAdapter?.notifyDataSetChanged()

                //背景设置黑色
                EventBus.getDefault().post(BookMainTabThemeEvent(1, 1))
                mBinding?.discoverFeedStatusView?.visibility = View.VISIBLE
                mBinding?.discoverMultipleStatusView?.visibility = View.GONE
                if (recommendedOption != topTabName) {
                    startBrowsTime()
                }
            } else {
                // Loads the list for a server tab, using the tab id and the user's grade id, or an
                // empty string when the grade id is null.
                mViewModel?.getDiscoverList(
                    topTabList[position].id.toString(),
                    this@DiscoverFeedFragment.let {
                        BookUserManager.getInstance().currentUserInfo.gradeId ?: ""
                    }
                )
                topTabAdapter?.isBlack = true
                topTabAdapter?.notifyDataSetChanged()
                //背景设置白色
                EventBus.getDefault().post(BookMainTabThemeEvent(1, 0))

                mBinding?.discoverFeedStatusView?.visibility = View.GONE
                mBinding?.discoverMultipleStatusView?.visibility = View.VISIBLE

                // Must run before topTabName is updated below. Both calls check topTabName against
                // the recommended tab, so this closes the span of the tab being left.
                finishAndReportFeedStayTime()
                reportFeedTabLeave()
            }
            topTabName = topTabList[position].name
            DiscoverTrackUtil.discoveryTopTabClick(topTabName)
        }
        mBinding?.topRcy?.adapter = topTabAdapter

        // For the XS channel or test flag, shows a back button and re-anchors the tab row to the
        // button's end in place of the parent's start. The top margin comes from a dimension, or
        // 42dp if no context is available.
        if (AppConfig.XSTest || BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
            mBinding?.imageBack?.visibility = View.VISIBLE
            mBinding?.topRcy?.let { rec ->
                val params =
                    rec.layoutParams as ConstraintLayout.LayoutParams
                params.startToEnd = mBinding!!.imageBack.id
                params.startToStart = ConstraintLayout.LayoutParams.UNSET
                params.marginStart = 0
                val topMargin = context?.resources?.getDimension(R.dimen.discover_tab_recycler_top_margin)?.toInt() ?: ScreenUtil.dip2px(42f)
                params.topMargin = topMargin
                rec.layoutParams = params
            }
            mBinding?.imageBack?.setOnClickListener {
                // Finishes only when hosted by DiscoverFeedActivity, so the button does nothing
                // inside any other host.
                if (activity is DiscoverFeedActivity) {
                    activity?.finish()
                }
            }
            mBinding?.discoverRecyclerView?.setBackgroundColor(Color.TRANSPARENT)
            mBinding?.discoverFeedRecView?.setBackgroundColor(Color.TRANSPARENT)

        }


        pageSnapHelper = PagerSnapHelper()

        feedAdapter = DiscoverFeedAdapter(activity)
        feedAdapter?.setList(feedUrlList)
        mBinding?.emptyLayout?.setOnClickListener {
        }


        mBinding?.discoverFeedRecView?.adapter = feedAdapter
        // Keeps up to five off-screen feed pages bound, so swiping back a few pages does not
        // rebind them.
        mBinding?.discoverFeedRecView?.setItemViewCacheSize(5)
        mBinding?.discoverFeedRecView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll step checks how close the feed is to its end, so the next page can
                // be fetched early.
                checkIfScrollToBottom()
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isFeedScrolling = true
                        feedAdapter?.onScrollStart()
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Only a settle that follows a user drag counts. Snap or programmatic
                        // scrolls that never entered DRAGGING do not report display changes.
                        if (isFeedScrolling) {
                            feedAdapter?.onScrollStop()
                            isFeedScrolling = false
                            ThreadUtils.runOnUiThreadDelayed({
                                val layoutManager = mBinding?.discoverFeedRecView?.layoutManager
                                val linearLayoutManager =
                                    if (layoutManager is LinearLayoutManager) {
                                        layoutManager
                                    } else {
                                        null
                                    }

                                // Read 300 ms after the scroll stops. A non-linear layout manager
                                // falls back to 0, and -1 (no visible item) is skipped.
                                val currentSelected = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
                                if(currentSelected!=-1){
                                    feedAdapter?.onReportFeedDisplayStateChanged(currentSelected)
                                }
                            }, 300)
                        }
                    }
                }
            }
        })

        pageSnapHelper?.attachToRecyclerView(mBinding?.discoverFeedRecView)

        // Pull-to-refresh closes the current span, restarts timing without forcing the adapter to
        // record, and resets the page to 0. The observer then treats the response as a first page
        // and clears the old items.
        mBinding?.discoverRefreshLayout?.setOnRefreshListener {
            finishAndReportFeedStayTime()
            startBrowsTimeWithOutAttach()
            mViewModel?.feedPage = 0
            mViewModel?.getDisCoverFeedList()
        }

        mBinding?.topRcy?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removes itself on the first pre-draw, so the tab row's measured bottom edge is
                // sent to the adapter once as its top distance.
                mBinding?.topRcy?.viewTreeObserver?.removeOnPreDrawListener(this)
                val height = mBinding?.topRcy?.bottom?: 0
                feedAdapter?.setTopDistance(height)
                return true
            }
        })

        checkStartGuidePagAnimation(mBinding?.pagFeedGuide)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initObs() {
        // 返回年级信息后弹出年级选择框
        mViewModel?.bookGradeInfoLiveData?.observe(this) {
            // Choosing a grade saves it, reloads the first page for the new grade code, and closes
            // the dialog.
            commonGradeChooseDialog?.disMissDialog()
            commonGradeChooseDialog = GradeChooseDialog(requireActivity(), it) { gradeName, gradeCode, _ ->
                mViewModel?.updateGrade(gradeCode, gradeName)
                mViewModel?.getDisCoverFirstPage(gradeCode)
                commonGradeChooseDialog?.disMissDialog()
            }
            commonGradeChooseDialog?.initDialog(BookUserManager.getInstance().currentUserInfo.gradeName)

        }

        mViewModel?.discoverFeedListBeanLiveData?.observe(this) {
            // Closes the refresh header or load-more footer and releases the load-more lock on
            // both success and failure.
            mBinding?.discoverRefreshLayout?.closeHeaderOrFooter()
            isFeedLoadingMore = false
            if (it.isSuccess()) {
                mBinding?.discoverFeedStatusView?.showContent()
                it.data?.list?.let { list ->
                    if (mViewModel!!.feedPage <= 1) {
                        feedUrlList.clear()
                        feedAdapter?.cleanWebViewPool()
                    }
                    feedUrlList.addAll(list)
                }
            }
            // A failed load with no cached items leaves the adapter untouched.
            if (it.isSuccess() || ObjectUtils.isNotEmpty(feedUrlList)) {
                feedAdapter?.setList(feedUrlList)
                feedAdapter?.notifyDataSetChanged()
            }
        }

        mViewModel?.firstPageBeanLiveData?.observe(this) {
            if (!it.isSuccess()) {
                mBinding?.discoverMultipleStatusView?.showError()
                return@observe
            }
            val data = it.data?.subject
            val tabList = mutableListOf<DisCoverActivityTopBean>()
            // Only logged-in non-tourist users get the recommended tab. It is placed first and
            // selected, the feed is requested, and the viewing timer starts.
            if (BookUserManager.getInstance().isLogin && !BookUserManager.getInstance().isTourist) {
                val activityTopBean = DisCoverActivityTopBean().apply {
                    name = recommendedOption
                    id = recommendedOptionID
                    isSelect = true
                }
                tabList.add(
                    activityTopBean
                )
                mViewModel?.getDisCoverFeedList()
                topTabAdapter?.isBlack = false
                topTabAdapter?.notifyDataSetChanged()
                //背景设置黑色
                EventBus.getDefault().post(BookMainTabThemeEvent(1, 1))
                mBinding?.discoverFeedStatusView?.visibility = View.VISIBLE
                mBinding?.discoverMultipleStatusView?.visibility = View.GONE
                topTabName = activityTopBean.name
                DiscoverTrackUtil.discoveryPV(isVip, topTabName)
                startBrowsTime()
            } else {
                // Without the recommended tab, page-view tracking uses the first subject's name.
                if (data != null && ObjectUtils.isNotEmpty(data)) {
                    topTabName = data.first().name
                    DiscoverTrackUtil.discoveryPV(isVip, topTabName)
                }
                //背景设置白色
                EventBus.getDefault().post(BookMainTabThemeEvent(1, 0))
            }
            data?.forEach { item ->
                tabList.add(DisCoverActivityTopBean().apply {
                    name = item.name
                    id = item.id
                    isSelect = false
                })
            }
            data?.let {
                // Sizes match only when no recommended tab was added. For example, 3 subjects give
                // tabList size 3 without it and 4 with it. So the first subject is selected and
                // its list loaded only for users who do not see the feed.
                if (tabList.size == it.size && it.isNotEmpty()) {
                    tabList.first().isSelect = true
                    mBinding?.discoverFeedStatusView?.visibility = View.GONE
                    mBinding?.discoverMultipleStatusView?.visibility = View.VISIBLE
                    mViewModel?.getDiscoverList(it.first().id.toString(),
                        BookUserManager.getInstance().currentUserInfo.gradeId ?: "0")
                }
            }
            topTabList = tabList
            topTabAdapter?.setList(topTabList)
            topTabAdapter?.notifyDataSetChanged()

        }
        mViewModel?.discoverListBeanLiveData?.observe(this) {
            if (!it.isSuccess()) {
                mBinding?.discoverMultipleStatusView?.showError()
                return@observe
            }
            it.data?.list?.let { list ->
                mBinding?.discoverMultipleStatusView?.showContent()
                // A new adapter is created for every response, so the old list contents are
                // replaced, not merged.
                val activityAdapter = DiscoverActivityAdapter(requireContext())
                mBinding?.discoverRecyclerView?.adapter = activityAdapter
                activityAdapter.setList(list)
                val isEmpty = list.size == 0
                // An empty list swaps the recycler view for emptyLayout. Its empty click listener
                // consumes taps.
                mBinding?.emptyLayout?.visibility = if (isEmpty) View.VISIBLE else View.GONE
                mBinding?.discoverRecyclerView?.visibility = if (isEmpty) View.GONE else View.VISIBLE
            }
        }
    }


    private fun checkIfScrollToBottom() {
        val layoutManager: LinearLayoutManager? = mBinding?.discoverFeedRecView?.layoutManager as? LinearLayoutManager
        val lastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: 0
        val totalItemCount = layoutManager?.itemCount ?: 0

        // Define the threshold from the bottom that triggers loading
        val threshold = 5 // You can adjust this based on your needs

        // With a threshold of 5, a 20-item feed whose last visible position is 15 meets 15 >= 20 -
        // 5 and requests the next page once, until the observer clears the lock.
        if (lastVisibleItem >= totalItemCount - threshold && !isFeedLoadingMore) {
            // Load more data from the next page
            BookLogger.i(TAG, "总条数： $totalItemCount 条，现在第 ${mViewModel!!.feedPage} 页，预加载下一页")
            mViewModel!!.getDisCoverFeedList()
            isFeedLoadingMore = true
        }
    }

    private fun checkStartGuidePagAnimation(pagView: PAGView?) {
        // The guide is shown at most once. The flag is saved before playback starts, so it counts
        // as shown even if the user leaves mid-animation.
        val isExistGuide = BookShareDataManager.getInstance().getBoolean("feed_guide", false, 2)
        BookLogger.i(TAG, "是否已经出现过引导页：$isExistGuide")
        if (isExistGuide) return
        if (pagFile == null)
            // The PAG asset is loaded once and cached in pagFile. Playback only starts if both the
            // view and the file are present.
            pagFile = PAGFile.Load(requireContext().assets, "feed_stream_guide.pag")
        if (pagView != null && pagFile != null) {
            BookShareDataManager.getInstance().put("feed_guide", true, 2)
            // Tapping the overlay stops the animation and hides the guide.
            mBinding?.feedGuide?.setOnClickListener {
                pagView.stop()
                mBinding?.feedGuide?.visibility = View.GONE
            }
            mBinding?.feedGuide?.visibility = View.VISIBLE
            pagView.setComposition(pagFile)
            pagView.setRepeatCount(0)
            pagView.play()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserLoginEvent) {
        needRefresh = true
        BookLogger.e("DiscoverFragment UserLoginEvent")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserIsVipEvent?) {
        // A null event counts as non-VIP. The value is both kept for tracking and written to
        // shared storage.
        isVip = event?.isVip ?: false
        BookShareDataManager.getInstance().put("isVip", isVip, 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        commonGradeChooseDialog?.disMissDialog()
    }

    private fun reportFeedTabLeave() {
        // Reports the item on screen only while the recommended tab is active, because other tabs
        // have no feed item.
        if (recommendedOption != topTabName) {
            return
        }
        val currentItem = feedAdapter?.getCurrentFeedItem()
        if (currentItem != null) {
            DiscoverTrackUtil.discoveryFeedItemLeave(currentItem)
        }
    }

    private fun startBrowsTime() {
        browsTimeStart = System.currentTimeMillis()
        // Unlike the refresh variant below, this also forces the adapter to start recording.
        feedAdapter?.forceStartRecord()
        val size = feedAdapter?.feedExposedPositions?.size
        BookLogger.i("discoveryTrack", "重新开始曝光条数： $size")
        // Exposed positions are cleared only when more than one is stored, so a single entry
        // carries over into the new span.
        if (size != null && size > 1) {
            feedAdapter?.feedExposedPositions?.clear()
        }
    }

    private fun startBrowsTimeWithOutAttach() {
        browsTimeStart = System.currentTimeMillis()
        val size = feedAdapter?.feedExposedPositions?.size
        BookLogger.i("discoveryTrack", "重新开始曝光条数： $size")
        if (size != null && size > 1) {
            feedAdapter?.feedExposedPositions?.clear()
        }
    }

    private fun finishAndReportFeedStayTime() {
        BookLogger.i("FeedTrack", "主动触发Feed结束曝光! tabName: $topTabName")
        if (recommendedOption != topTabName) {
            return
        }
        feedAdapter?.forceStopRecord()
        feedAdapter?.itemEnterTimes?.clear()
        //开始时间-现在的时间差
        if (browsTimeStart > 0) {
            // Duration is in seconds. For example, starting at 10000 ms and stopping at 25500 ms
            // gives 15.5.
            val duration = (System.currentTimeMillis() - browsTimeStart) / 1000f
            //界面离开的时候拿到一共看了几条
            val size = feedAdapter?.feedExposedPositions?.size
            feedAdapter?.itemEnterTimes?.clear()
            BookLogger.e("FeedTrack", "单条起始时间列表清空: ${feedAdapter?.itemEnterTimes}")
            // Reports only when at least one item was exposed. The start time is then reset to 0,
            // so a repeated call without a restart skips reporting. When nothing was exposed, the
            // start time is kept.
            if (size != null && size > 0) {
                DiscoverTrackUtil.discoveryFeedBlankBrowsTime(size, duration)
                feedAdapter?.feedExposedPositions?.clear()
                browsTimeStart = 0
            }
        }
    }

}
