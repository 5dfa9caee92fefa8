/*
 * Gives each feed item its own web page, keeping a pool of WebViewManagerView hosts keyed by
 * adapter position. Binding puts the pooled host into the item's container. Attaching a holder
 * preloads its neighbours and destroys every pooled host outside position ±1. The scroll and
 * display-state methods push state numbers to the loaded pages through the "feed" JS handlers, and
 * they track each host's lastState so the same state is not sent twice in a row. Attach and
 * forceStartRecord record enter times, detach and forceStopRecord report stay time, and all of
 * them share currentAdapterPosition.
 */
package com.garrora.publish.discover.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.common.views.dsweb.BookWebView
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil
import com.garrora.publish.discover.R
import com.garrora.publish.discover.bean.DiscoverFeedItem
import com.garrora.publish.discover.bean.DiscoverFeedItemContent
import com.garrora.publish.discover.bean.FeedDsInterface
import com.garrora.publish.discover.track.DiscoverTrackUtil
import com.garrora.publish.discover.view.WebViewManagerView
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil

/**
 * mContext may be null, and then createWebView returns no host, so the item containers stay empty.
 */
class DiscoverFeedAdapter(private val mContext: Activity?) : BaseRecycleViewAdapter() {
    private val TAG = javaClass.simpleName
    private val TrackTAG = "FeedTrack"

    /**
     * Keys are adapter positions and values may be null when creation failed; only positions
     * inside the last attached ±1 window survive loadAndRecycleViews.
     */
    private val webViewPool = mutableMapOf<Int, WebViewManagerView?>()

    companion object {
        // Passed as the type argument of getWebView, where any value other than -1 only changes
        // the log message.
        const val PRELOAD_WEB_COUNT = 1
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.discover_feed_item
    }

    private var topDistance: Int = 0
    /**
     * Converts the given pixel height to dp, then adds the status bar height in dp and 7; for
     * example, 44 dp plus 24 dp gives 75. Pages read this value through the feed handler, so it
     * should be set before they ask.
     */
    fun setTopDistance(height: Int) {
        val statusHeight = ScreenUtil.px2dip(
            StatusBarCompat.getStatusBarHeight(ContextManager.getApplication())
        )
        topDistance = ScreenUtil.px2dip(height) + statusHeight + 7
    }

    /**
     * getWebView either returns the pooled host or creates one and starts loading it.
     */
    override fun onBindData(position: Int, viewHolder: ItemViewHolder?) {
        BookLogger.i(TAG, "onBindData $position 缓存池数量： ${webViewPool.size}")
        if (position >= itemCount || position < 0) {
            return
        }

        val webViewManagerView = getWebView(position)
        val container = viewHolder?.findViewById<FrameLayout>(R.id.webViewContainer)

        // Clearing first keeps a reused holder from still showing the host of the position it was
        // bound to before.
        container?.removeAllViews()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A null host leaves the container empty; loadAndRecycleViews refills it on attach if the
        // pool has a view for that position.
        if (ObjectUtils.isNotEmpty(webViewManagerView)) {
            container?.addView(webViewManagerView, params)
        }
    }

    /**
     * Works on the window start..end and skips indexes outside the list; for example, a holder at
     * position 0 gives -1..1, so only 0 and 1 are preloaded. After that it destroys the hosts
     * outside the window and puts the holder's host back in place.
     */
    private fun loadAndRecycleViews(holder: RecyclerView.ViewHolder, start: Int, end: Int) {
        for (i in start..end) {
            if (i < 0 || i >= itemCount) {
                continue
            }
            if (!webViewPool.containsKey(i)) {
                getWebView(i, PRELOAD_WEB_COUNT)  //提前预加载
            }
        }

        BookLogger.i(TAG, "预加载第：$start 到 $end 个，  缓存池数量： ${webViewPool.size}")

        // Entries are removed through the key iterator, which deletes them from the map; removing
        // through the map while looping would throw ConcurrentModificationException.
        val iterator = webViewPool.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (key < start || key > end) {
                recycleWebViewPure(webViewPool[key])
                iterator.remove()
                BookLogger.i(TAG, "第：$key 个WebView,不在展示范围中，正在销毁，缓存池数量： ${webViewPool.size}")
            }
        }

        // Refills only an empty container that has a pooled entry. Exceptions from addView, such
        // as a host that still has another parent, are caught and logged.
        try {
            val webViewContainer = holder.itemView.findViewById<FrameLayout>(R.id.webViewContainer)
            if (webViewContainer != null && webViewContainer.childCount == 0) {
                if (webViewPool.containsKey(holder.adapterPosition)) {
                    BookLogger.i(TAG, "第：${holder.adapterPosition} 个WebView,被回收了，重新添加")
                    webViewContainer.addView(
                        webViewPool[holder.adapterPosition],
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "预加载异常：$e")
        }
    }

    /**
     * Destroys the pooled hosts and empties the map; getWebView then creates and loads fresh hosts
     * for any position bound later.
     */
    fun cleanWebViewPool() {
        webViewPool.values.forEach { recycleWebViewPure(it) }
        webViewPool.clear()
    }

    /**
     * The order matters: the pool is trimmed to the neighbours first, then the enter time is
     * stamped, and only then does this position become current.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        loadAndRecycleViews(holder, holder.adapterPosition - 1, holder.adapterPosition + 1)

        trackItemPv(holder.adapterPosition)
        currentAdapterPosition = holder.adapterPosition

        if (!feedExposedPositions.contains(holder.adapterPosition)) {
            feedExposedPositions.add(holder.adapterPosition)
        }
        BookLogger.i(TrackTAG, "自动曝光第：${holder.adapterPosition} 计算时间Map：${itemEnterTimes}")
    }

    /**
     * Reports stay time from the enter time stamped at attach; if no stamp exists, nothing is
     * reported.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        BookLogger.i(TrackTAG, "自动结束曝光第：${holder.adapterPosition}")

        //自动结束曝光回调
        trackItemStayTime(holder.adapterPosition)
    }

    /**
     * Re-stamps the current item without an attach event. It does nothing before the first attach
     * (position -1), and trackItemPv ignores it unless setFeedIsVisible(true) was called first.
     */
    fun forceStartRecord() {
        val count = itemCount
        if (currentAdapterPosition >= 0 && currentAdapterPosition < count) {
            trackItemPv(currentAdapterPosition)
            if (!feedExposedPositions.contains(currentAdapterPosition)) {
                feedExposedPositions.add(currentAdapterPosition)
            }
        }
        BookLogger.i(TrackTAG, "主动触发曝光：$currentAdapterPosition 计算时间Map：${itemEnterTimes}")
    }

    /**
     * Counterpart of forceStartRecord; because the stay time removes its enter time, a second call
     * reports nothing.
     */
    fun forceStopRecord() {
        BookLogger.i(TrackTAG, "主动触发结束曝光第：$currentAdapterPosition")
        val count = itemCount
        if (currentAdapterPosition >= 0 && currentAdapterPosition < count) {
            trackItemStayTime(currentAdapterPosition)
        }
    }

    /**
     * Returns the info of the last attached or reported position, or null before any attach.
     */
    fun getCurrentFeedItem(): DiscoverFeedItemContent? {
        if (currentAdapterPosition >= 0 && currentAdapterPosition < itemCount) {
            val feedItem = getItem(currentAdapterPosition) as DiscoverFeedItem?
            return feedItem?.info
        }

        return null
    }

    /**
     * Starts at -1; set by attach and onReportFeedDisplayStateChanged, and used as the centre of
     * the ±1 window for the scroll methods.
     */
    private var currentAdapterPosition: Int = -1

    /**
     * For each pooled neighbour, sends state 0 and then state 1 on "feed.feedScrollState", each
     * only if lastState differs. A host at 2 gets 0 then 1, a host at 1 gets 0 then 1 as well, and
     * every host ends at 1.
     */
    fun onScrollStart() {
        BookLogger.i(TAG, "开始滚动：$currentAdapterPosition")
        for (i in currentAdapterPosition - 1..currentAdapterPosition + 1) {
            if (i >= 0 && i < itemCount) {
                if (webViewPool.containsKey(i)) {
                    val managerView = webViewPool[i]
                    if (managerView == null || managerView.lastState != 0) {
                        val data0: Map<String, Int> = mapOf("state" to 0)
                        managerView?.webView?.callHandler("feed.feedScrollState", arrayOf<Any>(data0))
                        managerView?.lastState = 0
                    }
                    if (managerView == null || managerView.lastState != 1) {
                        val data1: Map<String, Int> = mapOf("state" to 1)
                        managerView?.webView?.callHandler("feed.feedScrollState", arrayOf<Any>(data1))
                        managerView?.lastState = 1
                    }
                }
            }
        }
    }

    /**
     * Sends state 2 only to hosts whose lastState is not already 2, so repeated stops send nothing
     * new.
     */
    fun onScrollStop() {
        BookLogger.d(TAG, "结束滚动：$currentAdapterPosition")
        for (i in currentAdapterPosition - 1..currentAdapterPosition + 1) {
            if (i >= 0 && i < itemCount) {
                if (webViewPool.containsKey(i)) {
                    val managerView = webViewPool[i]
                    if (managerView == null || managerView.lastState != 2) {
                        val data2: Map<String, Int> = mapOf("state" to 2)
                        managerView?.webView?.callHandler("feed.feedScrollState", arrayOf<Any>(data2))
                        managerView?.lastState = 2
                    }
                }
            }
        }
    }

    /**
     * Positions ever exposed through attach or forceStartRecord; the set is never cleared here.
     */
    val feedExposedPositions = mutableSetOf<Int>()

    /**
     * Makes excludePosition current when it is in range, then sends state 1 on
     * "feed.reportFeedDisplayState" to its pooled neighbours, but not to excludePosition itself.
     */
    fun onReportFeedDisplayStateChanged(excludePosition: Int) {
        BookLogger.i(TAG, "结束滚动,最新曝光：$excludePosition 上次最后记录: $currentAdapterPosition")
        if (excludePosition >= 0 && excludePosition < itemCount) {
            if (currentAdapterPosition != excludePosition) {
                currentAdapterPosition = excludePosition
            }
        }

        for (i in excludePosition - 1..excludePosition + 1) {
            if (i >= 0 && i < itemCount) {
                if (webViewPool.containsKey(i) && i != excludePosition) {
                    val managerView = webViewPool[i]

                    // lastState is shared with the scroll messages, so a neighbour that
                    // onScrollStart left at 1 does not receive this report.
                    if (managerView == null || managerView.lastState != 1) {
                        val data1: Map<String, Int> = mapOf("state" to 1)
                        managerView?.webView?.callHandler("feed.reportFeedDisplayState", arrayOf<Any>(data1))
                        managerView?.lastState = 1
                    }
                }
            }
        }
    }


    /**
     * Gates only trackItemPv; stay times are still reported for stamps that already exist.
     */
    private var feedIsVisible = false

    fun setFeedIsVisible(isVisible: Boolean) {
        feedIsVisible = isVisible
    }

    /**
     * 获取指定位置的WebView
     */
    private fun getWebView(position: Int, type: Int = -1): WebViewManagerView? {
        // Out-of-range positions return null without touching the pool.
        if (position >= itemCount || position < 0) {
            return null
        }
        if (type == -1) BookLogger.i(TAG, "正常加载第：$position")
        else BookLogger.i(TAG, "提前预加载第：$position")
        var managerView = webViewPool[position]

        if (managerView == null) {
            BookLogger.i(TAG, "生成第" + position + "个webView")

            managerView = createWebView()

            // The host is stored even when null, so later calls hit the cache instead of trying to
            // create it again.
            webViewPool[position] = managerView


            val item = getItem(position) as DiscoverFeedItem?
            if (ObjectUtils.isNotEmpty(item) && managerView != null) {
                val webView = managerView.webView
                if (webView != null) {
                    // Loads the item URL and also passes the same URL to JSHookAop.loadUrl.
                    webView.loadUrl(item?.url)
                    JSHookAop.loadUrl(webView, item?.url)
                }
            }

        } else {
            BookLogger.i(TAG, "命中缓存池中第" + position + "个webView")
        }

        return managerView
    }

    private fun createWebView(): WebViewManagerView? {
        // The BookWebView is built even without a context, but without a host it is never
        // attached.
        val webViewManagerView: WebViewManagerView? = if (mContext != null) WebViewManagerView(mContext) else null
        var dsWebView: BookWebView? = BookWebView(mContext)
        val dsWebViewSettingUtil: DsWebViewSettingUtil? =
            DsWebViewSettingUtil.Builder()
                .setDsWebView(dsWebView).setContext(mContext).setUrl("about:blank").build()
        // When the settings builder succeeds, dsWebView is replaced by whatever initWebView(1)
        // returns.
        if (dsWebViewSettingUtil != null && ObjectUtils.isNotEmpty(dsWebViewSettingUtil))
            dsWebView = dsWebViewSettingUtil.initWebView(1)


        mContext?.let {
            dsWebView?.setBackgroundColor(it.resources.getColor(R.color.black))
        }


        val fdi = FeedDsInterface();

        // topDistance is read when the page calls the handler, so later setTopDistance calls are
        // reflected; the answer is JSON such as {"height":75}.
        fdi.setHandlerCallback { callback ->
            val statusBar: Map<String, Int> = mapOf("height" to topDistance)
            //用json字符串回传
            callback?.complete(GsonUtil.getInstance().objToJson(statusBar))
        }


        if (dsWebView != null) {
            // Registered under the "feed" namespace, the same one whose handlers the scroll
            // methods call.
            dsWebView.addJavascriptObject(fdi,"feed")
        }


        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        webViewManagerView?.let {
            // Makes the host contain only this web view.
            it.removeAllViews()

            it.addView(dsWebView!!, params)
        }
        return webViewManagerView
    }

    /**
     * Clears history and cache, loads a blank page, detaches the clients and destroys the web
     * view. Then it empties the host and removes it from its parent, so the item container is
     * free. A null argument does nothing.
     */
    private fun recycleWebViewPure(webViewContainer: WebViewManagerView?) {
        val webView = webViewContainer?.webView
        if (webView != null) {
            webView.clearHistory()
            webView.clearCache(true)
            webView.loadUrl("about:blank")
            JSHookAop.loadUrl(webView, "about:blank")

            webView.stopLoading()
            webView.webChromeClient = null
            webView.webViewClient = null
            webView.removeAllViews()
            webView.destroy()
        }
        webViewContainer?.removeAllViews()
        if (webViewContainer?.parent != null
            && webViewContainer.parent is ViewGroup
        ) {
            if (webViewContainer.parent is ViewGroup) {
                val parentViewGroup = webViewContainer.parent as ViewGroup
                parentViewGroup.removeView(webViewContainer)
            }
        }
    }

    /**Pv*/
    val itemEnterTimes = mutableMapOf<Int, Long>()

    /**
     * Returns before stamping when the feed is hidden. Otherwise it stamps and reports a PV, then
     * keeps only stamps for position ±1; for example, stamps {3,4,5,6} with position 5 become
     * {4,5,6}.
     */
    private fun trackItemPv(position: Int) {
        if (feedIsVisible.not()) return
        //辅助计算
        if (position >= 0 && position < itemCount) {
            itemEnterTimes[position] = System.currentTimeMillis()

            val item = getItem(position) as DiscoverFeedItem?
            if (ObjectUtils.isNotEmpty(item)) {
                DiscoverTrackUtil.discoveryFeedItemBlankPv(item?.info)
            }
        }

        val retainPositions = setOf(position - 1, position, position + 1)
        val filteredMap = itemEnterTimes.filterKeys { it in retainPositions }
        itemEnterTimes.clear()
        itemEnterTimes.putAll(filteredMap)
    }

    /**
     * Duration is in seconds as a float: entering at 10 000 ms and leaving at 12 500 ms gives 2.5.
     * Removing the stamp after reporting makes each stay report once, and an empty item reports
     * nothing and keeps its stamp.
     */
    private fun trackItemStayTime(position: Int) {
        if (position < itemCount && position >= 0) {
            val item = getItem(position) as DiscoverFeedItem?
            if (ObjectUtils.isNotEmpty(item)) {
                if (itemEnterTimes.containsKey(position).not()) return
                val startTime = itemEnterTimes[position] ?: return
                val leaveTime = System.currentTimeMillis()
                val duration = (leaveTime - startTime) / 1000.0f
                DiscoverTrackUtil.discoveryFeedItemBlankStayTime(item?.info, duration)

                BookLogger.i(TrackTAG, "计算时间Map：${itemEnterTimes}")
                itemEnterTimes.remove(position)
                BookLogger.i(TrackTAG, "计算时间Map移除单条后：${itemEnterTimes}")
            }
        }
    }
}
