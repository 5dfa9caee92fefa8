/*
 * A LinearLayout wraps a recommendation feed: it inflates a title and a RecyclerView, draws items
 * with GoodRecommendAdapter in a two-column or one-column StaggeredGridLayoutManager, and sends
 * taps either to the goods detail route or to an external jump. RecommendScrollUtil reports
 * visible positions, used for exposure tracking and for picking one video cell to autoplay on
 * Wi-Fi, and reports reaching the bottom, which drives loadMore. Data comes in through setData,
 * which appends or replaces, and setNoMore adds a LOADING footer that also stops further loading.
 * The host should call setSource right after construction, because tracking, the title, paging and
 * the full-screen height all read sourceType; it should call OnDestory to release the shared
 * player.
 */
package com.garrora.publish.business.market.recommend

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.GoodsDetailActivity
import com.garrora.publish.business.market.goods.bean.GoodsRecommendLocationBean
import com.garrora.publish.business.market.goods.view.GoodsVideoUiView
import com.garrora.publish.common.bean.HotSourceBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.player.BookPlayerDataBuilder
import com.garrora.publish.common.player.helper.PlayerHelper
import com.garrora.publish.common.utils.NoDoubleClickUtils
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FontUtils
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil

class GoodsRecommendView : LinearLayout {

    /**
     * Kept so loadMore can check whether the host is a GoodsDetailActivity and so
     * setHeightFullScreen can measure the screen.
     */
    private val mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        initView()
    }

    private val TAG = javaClass.simpleName

    /**
     * 加载更多推荐
     */
    var loadMoreCallBack: (() -> Unit)? = null

    /**
     * One of the RECOMMEND_SOURCE_* values. It is still 0, which is RECOMMEND_SOURCE_MARKET, while
     * initView runs, so any check made during construction sees the market source.
     */
    private var sourceType = 0

    /**
     * Wrapped in a HotSourceBean and passed along on every internal detail jump.
     */
    var sourceId = "0"

    var rvRecommend: RecyclerView? = null

    /**
     * Created once by setLayoutManager and reused after that; switching columns only changes its
     * spanCount.
     */
    var layoutManager: StaggeredGridLayoutManager? = null

    /**
     * 推荐流滑动工具类
     */
    var recommendScrollUtil: RecommendScrollUtil? = null

    /**
     * 控制购物车按钮显示隐藏
     */
    var isShowCart = false
        set(value) {
            field = value
            mAdapter.isShowCart = value
        }

    /**
     * Receives the SPU id and the cover image's window position, size and head picture when the
     * cart icon of an internal item is tapped.
     */
    var addCartCallback: ((String?, GoodsRecommendLocationBean) -> Unit)? = null

    /**
     * 用于做推荐顶部标题的样式
     */
    var tvRecommendTitle: TextView? = null
    var ivRecommendTitle: ImageView? = null

    // 默认的列表展示模式，1=单列表，2=双列表
    private var defaultColumn = 2
    /**
     * The active column count. Only the values 1 and 2 are handled: any value other than
     * defaultColumn leads to a one-span layout.
     */
    private var currentColumn = 2

    /**
     * Once true, loadMore does nothing until setNoMore(false) clears it.
     */
    var recommendNoData = false

    private fun initView() {
        inflate(context, R.layout.main_view_goods_recommend, this)
        // rvRecommend is looked up first because the next step reads its start margin.
        // widthForOneDp is that margin divided by 6.5; for example, a 26px margin gives 4f, so the
        // decoration below gets 11 * 4 = 44px of spacing. A missing margin gives 0.
        rvRecommend = findViewById(R.id.rvRecommend)

        // 计算平均宽度
        RecommendConstant.widthForOneDp =
            ((rvRecommend?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                MarginLayoutParamsCompat.getMarginStart(it)
            } ?: 0) / 6.5.toFloat()
        ivRecommendTitle = findViewById(R.id.ivRecommendTitle)
        tvRecommendTitle = findViewById(R.id.tvRecommendTitle)
        tvRecommendTitle?.typeface = FontUtils.getTypefaceSourceHanSerifCNBold()
        // sourceType is still the market value here, so the title is chosen from the user's
        // search-recommend setting during construction.
        setRecommendTopTitle()
        // The adapter must exist before the click listeners and isShowCart's setter use it; it
        // starts empty until setData is called.
        mAdapter = GoodRecommendAdapter(mutableListOf())
        if (defaultColumn == 2) {
            setLayoutManager()
            // Clears any decoration already present so the spacing is not applied twice.
            if (rvRecommend?.itemDecorationCount!! > 0) {
                rvRecommend?.removeItemDecorationAt(0)
            }
            rvRecommend?.addItemDecoration(
                StaggeredItemDecoration(
                    (RecommendConstant.widthForOneDp * 11).toInt(),
                    2
                )
            )
        }

        // The adapter is bound to the RecyclerView only after the layout manager has been set in
        // the branch above.
        mAdapter?.bindToRecyclerView(rvRecommend)
        rvRecommend?.scrollToPosition(0)

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (!NoDoubleClickUtils.isDoubleClick()) {
                // The bounds check ignores taps on positions the data list no longer holds, for
                // example after a refresh.
                if (!ObjectUtils.isEmpty(mAdapter.data) && mAdapter.data.size > position) {
                    val bean = mAdapter.data[position]
                    // Only the market, home and search sources send click tracking;
                    // RECOMMEND_SOURCE_HELP sends none.
                    if (sourceType == RECOMMEND_SOURCE_MARKET || sourceType == RECOMMEND_SOURCE_HOME || sourceType == RECOMMEND_SOURCE_SEARCH) {
                        RecommendTrackUtil.clickRecomstreamCard(sourceType, bean, position)
                    }

                    // dataType 0 opens the in-app detail route with the SPU id, dataType 1 jumps
                    // to targetUrl when it is non-empty, and any other dataType does nothing.
                    if (bean?.dataType == 0) {
                        // 智课推荐跳转内部
                        ARouter.getInstance()
                            .build("/selectBook/GoodsDetailActivity")
                            .withString("MARKET_GOODS_SPU_ID", bean.spuUnionid)
                            .withParcelable("key_hot_source_bean", HotSourceBean(sourceId))
                            .navigation()
                    } else if (bean?.dataType == 1) {

                        // 外部跳转
                        if (!TextUtils.isEmpty(bean.targetUrl)) {
                            JumpManager.getInstance()
                                .jumpDefault(bean.targetUrl)
                        }

                    }

                }
            }

        }

        // 加入购物车按钮点击
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (!ObjectUtils.isEmpty(mAdapter.data) && mAdapter.data.size > position) {
                    val bean = mAdapter.data[position]
                    // Only internal goods (dataType 0) react, and only when the tapped child is
                    // the cart icon.
                    if (bean?.dataType == 0 && view.id == R.id.iv_cart) {
                        // The cover image is read from the laid-out item view. If that view is not
                        // attached, iv is null and neither tracking nor the callback fires.
                        val iv: ImageView? = layoutManager?.findViewByPosition(position)
                            ?.findViewById(R.id.ivCover)
                        if (iv != null) {
                            RecommendTrackUtil.clickAddCart(sourceType, bean, position)
                            val location = IntArray(2)
                            iv.getLocationInWindow(location)
                            addCartCallback?.invoke(
                                bean.spuUnionid,
                                GoodsRecommendLocationBean(
                                    location[0],
                                    location[1],
                                    iv.width,
                                    iv.height,
                                    bean.headPicture
                                )
                            )
                        }
                    }

                }
            }
        }

        // 推荐流滑动监听
        recommendScrollUtil = RecommendScrollUtil(rvRecommend)
        // Exposure listening must be registered before the callbacks below can be triggered by
        // scrolling.
        recommendScrollUtil?.setRecyclerItemExposeListener()
        recommendScrollUtil?.bottomCallBack = {
            loadMore()
        }
        // Runs each time a new set of visible positions is reported. It pauses the current video
        // first, so at most one cell plays after every report.
        recommendScrollUtil?.currentPositionCallBack = { positionList ->
            try {
                // 刷新视频播放重置
                pauseCurrentVideoPlayer()
                if (positionList.isNotEmpty()) {
                    // This budget of one means only the first video cell that has a usable root
                    // view starts playing. It is spent only after that root view is found.
                    var videoCount = 1 // 一屏只有一个视频被选择播放
                    // Autoplay needs Wi-Fi; on other networks no cell is eligible, but tracking
                    // still runs.
                    val isWifi: Boolean = NetWatchdog.isWifi(rootView.context)
                    positionList.forEach { position ->
                        val bean = mAdapter.data[position]
                        val exposure: GoodsRecommendBean? =
                            if (bean?.itemType == GoodRecommendAdapter.VIDEO && videoCount > 0 && isWifi) bean else null

                        // If the cell's videoRecommendCell view is not found, return@forEach skips
                        // both playback and the show tracking for that position, and the budget is
                        // kept for a later position.
                        exposure?.let { recommend ->
                            val rootView: ViewGroup =
                                layoutManager?.findViewByPosition(position)
                                    ?.findViewById(R.id.videoRecommendCell) ?: return@forEach
                            videoCount--
                            recommend.videos?.let { bookVideoInfo ->
                                val videoInfo =
                                    if (bookVideoInfo.isNotEmpty()) bookVideoInfo[0] else null
                                // Only the first video's fid is used as both the URL and the
                                // player tag. Playback starts muted and automatically, and
                                // gestures are disabled.
                                videoInfo?.fid?.let { url ->
                                    if (playerHelper == null) {
                                        playerHelper = PlayerHelper()
                                    }
                                    BookPlayerDataBuilder(context)
                                        .withNoDefaultView()
                                        .withRootView(rootView)
                                        .withUiView(GoodsVideoUiView(context).withNeedGesture(false))
                                        .withUrl(url)
                                        .withTag(url)
                                        .withVolume(0f)
                                        .withCanResumeWithNoWifi(true)
                                        .withAuto(true)
                                        .withOpenGlRender(false)
                                        .withBusinessSensorMap(
                                            mapOf("goods_spu_unionid" to bean.spuUnionid.orEmpty())
                                        )
                                        .withPlayerType(1)
                                        .withModuleType(1)
                                        .withBusinessType(1)
                                        .withAgreePlayBy4G(true)
                                        .build().apply {
                                            playerHelper?.prepare(this)
                                        }
                                }
                            }
                        }

                        // Show tracking runs for every reported position, video or not, again only
                        // for the market, home and search sources.
                        if (sourceType == RECOMMEND_SOURCE_MARKET || sourceType == RECOMMEND_SOURCE_HOME || sourceType == RECOMMEND_SOURCE_SEARCH) {
                            RecommendTrackUtil.showRecomstreamCard(sourceType, bean, position)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception, for example a position outside the current data, ends this pass
                // without reaching the caller.
                e.printStackTrace()
            }
        }
        // Posted so the layout parameters exist when the height is set; by then the host has
        // usually called setSource, which the search check depends on.
        post {
            setHeightFullScreen()
        }
    }

    /**
     * Also sends the source to the scroll util, which handles its own exposure behaviour.
     */
    fun setSource(type: Int) {
        this.sourceType = type
        recommendScrollUtil?.setSource(type)
    }

    /**
     * 设置推荐流顶部标题样式
     */
    fun setRecommendTopTitle() {
        // The title text changes only for the market and home sources; other sources keep whatever
        // text is already shown.
        if (sourceType == RECOMMEND_SOURCE_MARKET || sourceType == RECOMMEND_SOURCE_HOME) {
            if (BookUserManager.getInstance().getUserSettingsBean().isSearchRecommend()) {
                tvRecommendTitle?.text =
                    context.getString(R.string.recommend_top_title)
            } else {
                tvRecommendTitle?.text =
                    context.getString(R.string.recommend_top_title_select)
            }

        }

    }

    fun setRetry() {
        // 加载失败
        tvRecommendTitle?.text =
            context.getString(R.string.recommend_top_title_retry)
    }

    /**
     * Appends when the adapter already has rows and isNew is false; otherwise replaces the list
     * and, after 100ms, asks the scroll util to report the idle state. A null or empty list clears
     * the adapter but leaves visibility unchanged.
     */
    fun setData(dataList: List<GoodsRecommendBean>?, isNew: Boolean = false) {
        // Clears the loading flag first, so a response that is empty or failed still lets the next
        // bottom reach request more.
        recommendScrollUtil?.isLoadingMore = false
        if (dataList?.isNotEmpty() == true) {
            setVisibility(android.view.View.VISIBLE)
            // Copied into a mutable list so sureColumn can stamp columns before the adapter takes
            // ownership of the list.
            val array = dataList.toMutableList()
            sureColumn(array)
            if (mAdapter.data?.isNotEmpty() == true && !isNew) {
                mAdapter.addData(array)
                return
            } else {
                mAdapter.setNewData(array)
                // The 100ms delay lets the new rows lay out before visible positions are reported,
                // which starts exposure and autoplay for the first screen.
                postDelayed({
                    scrollIdleState()
                }, 100)

            }
        } else {
            mAdapter.setNewData(emptyList())
        }
    }

    /**
     * Routes the call to the inner RecyclerView and passes the scroll-state constant as the type
     * argument.
     */
    override fun stopNestedScroll() {
        rvRecommend?.stopNestedScroll(RecyclerView.SCROLL_STATE_DRAGGING)
    }



    /**
     * 推荐流标题展示控制
     */
    fun showTitle(isShow: Boolean) {
        tvRecommendTitle?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 滚动到空闲位置
     */
    fun scrollIdleState() {
        // Delegates to the scroll util, which computes the visible positions and fires
        // currentPositionCallBack.
        recommendScrollUtil?.scrollIdleState()
    }

    /**
     * 推荐流无数据在最后一行增加一个无更多数据的滚动条
     */
    fun setNoMore(noData : Boolean = true) {
        // Appends a single LOADING-type bean as the last row. The type check on the last item
        // stops a second footer from being added when this is called again.
        recommendNoData = noData
        if (noData && mAdapter.data.isNotEmpty() && mAdapter.data.last().type != GoodRecommendAdapter.LOADING) {
            BookLogger.d(TAG, this.hashCode().toString() + "---setNoMore")
            mAdapter.data.add(GoodsRecommendBean(type = GoodRecommendAdapter.LOADING))
            mAdapter.notifyItemInserted(mAdapter.data.size - 1)
        }
    }

    /**
     * 加载更多数据
     */
    private fun loadMore() {
        // A LOADING row at the end is the footer added by setNoMore, so its presence also blocks
        // loading.
        if (recommendNoData) {
            return
        }
        if (mAdapter.data.last().type != GoodRecommendAdapter.LOADING) {
            // 没有刷新的时候，调用刷新，并设置标志位
            try {
                // The loading flag is set before the request; setData clears it when the response
                // arrives.
                recommendScrollUtil?.isLoadingMore = true
                // A market-source feed inside GoodsDetailActivity asks that activity's presenter
                // directly and returns, so loadMoreCallBack is not called in that case.
                if (sourceType == RECOMMEND_SOURCE_MARKET) {
                    if (mContext is GoodsDetailActivity) {
                        mContext.presenter.getRecommend()
                        BookLogger.d(TAG, this.hashCode().toString() + "---getRecommend")
                        return
                    }
                }
                loadMoreCallBack?.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 播放
     */
    fun resumeCurrentVideoPlayer() {
        playerHelper?.resume()
    }

    /**
     * 暂停
     */
    fun pauseCurrentVideoPlayer() {
        playerHelper?.pause()
    }

    /**
     * 释放播放器
     */
    private fun releaseVideo() {
        playerHelper?.release()
    }

    /**
     * activity 销毁时释放播放器
     */
    fun OnDestory() {
        // Release is the only teardown; pause and resume can be called any number of times before
        // it, and all are no-ops until a video has been prepared.
        releaseVideo()
    }

    /**
     * The RecyclerView's top edge relative to this view, which is the height of the title area
     * above it. It is 0 before layout or when the view is absent.
     */
    fun getRecommendHeadHeight(): Int {
        return rvRecommend?.top ?: 0
    }

    /**
     * 设置全屏高度，以方便推荐流可以满屏滑动
     */
    private fun setHeightFullScreen() {
        // A search feed keeps its layout height; every other source is stretched to the full
        // screen height so the list can fill the screen while scrolling.
        if (sourceType == RECOMMEND_SOURCE_SEARCH) {
            return
        }
        layoutParams.height = ScreenUtil.getScreenHeight(mContext)
    }

    fun scrollToZeroPosition() {
        rvRecommend?.scrollToPosition(0)
    }

    /**
     * Unlike scrollToZeroPosition, this pins item 0 with zero offset, so its top lines up with the
     * list's top.
     */
    fun scrollToTopPosition() {
        rvRecommend?.let {
            (it.layoutManager as? StaggeredGridLayoutManager)?.scrollToPositionWithOffset(
                0,
                0
            )
        }
    }


    /**
     * Saved by recordCurFirstVisibleItemView before a column switch; the top offset is in pixels.
     */
    private var curFirstVisibleItemPos = 0
    private var curFirstVisibleItemOffset = 0

    /**
     * 推荐流切换单双列
     */
    fun singleAndDoubleStreamSwitch(columnsType: Int) {
        // Zero and negative column counts are ignored. Any positive value other than defaultColumn
        // is treated as single column by setLayoutManager.
        if (columnsType <= 0) {
            return
        }
        currentColumn = columnsType
        // 1.记录第一条展示的item position和偏移量
        recordCurFirstVisibleItemView()
        // 2.移除之前StaggeredItemDecoration
        removeAllItemDecoration()
        // 3.添加新的StaggeredItemDecoration
        rvRecommend?.addItemDecoration(
            StaggeredItemDecoration(
                ScreenUtil.dip2px(8f),
                2
            )
        )
        // The scroll util is told whether the feed is back in its default two-column mode.
        recommendScrollUtil?.set2N(currentColumn == defaultColumn)
        // 4.重新设置adapter的数据columns
        var list = changeColumn(currentColumn)
        // 5.设置 layoutManager，继续调用setData
        setLayoutManager()
        // Replacing the data, instead of notifying changes, makes every row rebind with its new
        // columns value under the updated span count.
        mAdapter.setNewData(list)
    }

    /**
     * 改变数据列数
     */
    fun changeColumn(num: Int): MutableList<GoodsRecommendBean> {
        // Stamps the new column count onto the existing beans in place, then returns a separate
        // list holding those same beans, ready for setNewData.
        val list = ArrayList<GoodsRecommendBean>()
        if (mAdapter.data.size > 0) {
            val iterator = mAdapter.data.iterator()
            while (iterator.hasNext()) {
                iterator.next().columns = num
            }
            list.addAll(mAdapter.data)
        }
        return list
    }

    private fun sureColumn(list: MutableList<GoodsRecommendBean>) {
        // Only single-column mode needs stamping. Beans from the server keep their own columns
        // value while the default two-column mode is on.
        if (list.size > 0 && currentColumn == 1) {
            for (bean in list) {
                bean?.let {
                    bean.columns = currentColumn
                }
            }
        }
    }


    /**
     * 设置为默认
     * */
    fun setDefaultLayoutManager() {
        // Resets the cached manager's spanCount to the default column count and reattaches it.
        currentColumn = defaultColumn
        setLayoutManager()
        rvRecommend?.layoutManager = layoutManager
    }


    /**
     * 移除ItemDecoration
     * */
    private fun removeAllItemDecoration() {
        val totalDecor = rvRecommend?.itemDecorationCount ?: 0
        if (totalDecor > 0) {
            for (index in 0 until totalDecor) {
                rvRecommend?.removeItemDecorationAt(index)
            }
        }
    }


    /**
     * 记录当前第一条展示的item位置和偏移量
     * */
    private fun recordCurFirstVisibleItemView() {
        // Sized for two spans; in single-column mode only index 0 is filled, and only index 0 is
        // read.
        val firstVisibleItemPositions = IntArray(2)
        if (mAdapter.data.size > 0) {
            var layoutManager = rvRecommend?.layoutManager as StaggeredGridLayoutManager
            layoutManager.findFirstVisibleItemPositions(
                firstVisibleItemPositions
            ) // 获取第一个可见条目位置
            curFirstVisibleItemPos =
                firstVisibleItemPositions[0]
            curFirstVisibleItemOffset =
                (rvRecommend?.layoutManager as StaggeredGridLayoutManager).findViewByPosition(
                    curFirstVisibleItemPos
                )?.top ?: 0
        }
    }

    /**
     * 是否有推荐数据
     */
    fun isHaveData(): Boolean {
        return mAdapter.data.size > 0
    }


    /**
     * 定位某个position，展示在顶部
     * */
    private fun smoothScrollToPositionWithOffset(
        recyclerView: RecyclerView,
        position: Int,
        offset: Int
    ) {
        // A scroller that aligns the target's top to the list's top plus offset. For example,
        // viewStart 300, boxStart 0 and offset 20 give -280, which moves the item to 20px below
        // the top.
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // 目标条目顶部对齐列表顶部，再加上偏移量
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                return boxStart - viewStart + offset
            }
        }
        linearSmoothScroller.targetPosition = position
        recyclerView.layoutManager?.startSmoothScroll(linearSmoothScroller)
    }

    private fun setLayoutManager() {
        // A non-default column count gives defaultColumn - 1 = 1 span; otherwise 2 spans. The
        // manager is attached only when it is first created, and after that only its spanCount
        // changes.
        if (currentColumn != defaultColumn) {
            if (layoutManager == null) {
                layoutManager =
                    StaggeredGridLayoutManager(
                        defaultColumn - 1,
                        StaggeredGridLayoutManager.VERTICAL
                    )
                rvRecommend?.layoutManager = layoutManager
            } else {
                layoutManager?.spanCount = defaultColumn - 1
            }
        } else {
            if (layoutManager == null) {
                layoutManager =
                    StaggeredGridLayoutManager(
                        defaultColumn,
                        StaggeredGridLayoutManager.VERTICAL
                    )
                rvRecommend?.layoutManager = layoutManager
            } else {
                layoutManager?.spanCount = defaultColumn
            }
        }
        // Item animations are turned off every time the layout is reconfigured.
        rvRecommend?.itemAnimator = null
    }


    fun getRecycleView(): RecyclerView? {
        return rvRecommend
    }

    /**
     * lateinit: it is assigned in initView, which every constructor calls, so it is set before any
     * public member can be used.
     */
    private lateinit var mAdapter: GoodRecommendAdapter
    private var playerHelper: PlayerHelper? = null

    /**
     * Values for sourceType. Tracking and click-tracking checks include only MARKET, HOME and
     * SEARCH, and the title only MARKET and HOME.
     */
    companion object {
        /**
         * 推荐流样式来源
         */
        const val RECOMMEND_SOURCE_MARKET = 0
        const val RECOMMEND_SOURCE_HOME = 1
        const val RECOMMEND_SOURCE_SEARCH = 2
        const val RECOMMEND_SOURCE_HELP = 3
    }

}
