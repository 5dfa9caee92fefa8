/*
 * Tracks which items of a RecyclerView are on screen and fires callbacks for exposure and for
 * loading more. setRecyclerItemExposeListener attaches a scroll listener. On downward scrolls with
 * a StaggeredGridLayoutManager it calls bottomCallBack when few items remain. When scrolling stops
 * it calls scrollIdleState for source types 2 and 3, which records the scroll direction and then
 * runs handleCurrentVisibleItems. That method walks the visible position range, keeps each item
 * that is really shown in currentPositionList, picks playPosition, and passes the list to
 * currentPositionCallBack.
 */
package com.garrora.publish.business.market.recommend

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import java.lang.reflect.Method

class RecommendScrollUtil(private var mRecyclerView: RecyclerView?) {

    /**
     * Can fire on every qualifying downward scroll event, so the owner should keep isLoadingMore
     * true while a load is running.
     */
    var bottomCallBack:(()->Unit)? = null
    /**
     * Receives the currentPositionList instance itself, which the next pass clears and refills.
     */
    var currentPositionCallBack:((positionList:List<Int>)->Unit)? = null

    private val TAG = javaClass.simpleName
    private var lastPlayPosition = 0
    private var playPosition = -1 //屏幕可视范围内选中的item位置
    private var findTop = Int.MAX_VALUE //选中位置所在item距离屏幕顶部的距离
    private var isUp = false  //滑动方向
    private var lastY = 0  //记录上次mRecyclerView最后的Y轴坐标
    private val ints = IntArray(2)
    private var lastLeft = 0 //记录上次可见item的x坐标
    var currentPositionList = mutableListOf<Int>()
    private var mMarkItemDecorInsetsDirty: Method? = null
    private lateinit var mCheckForGapsMethod : Method
    var isLoadingMore = false
    private val TOLAST = 10 //剩余可展示item
    private var sourceType = 0 //来源类型
    private var is2N = true

    fun is2N(): Boolean {
        return is2N
    }

    fun set2N(is2N: Boolean) {
        this.is2N = is2N
    }
    /**
     * 滑动停止后处理当前可见的item
     */
    fun scrollIdleState() {
        if (CommonUtil.isFastClick()) return
        if ((mRecyclerView != null) && (mRecyclerView!!.visibility == View.VISIBLE) && (mRecyclerView!!.isShown)) {
            mRecyclerView?.getLocationOnScreen(ints) //控件在屏幕上的位置
            //Y值决定上下滑动
            isUp = lastY >= ints[1]
            lastY = ints[1]

            BookLogger.d(TAG,"recyclerView scrollIdleState:"+ints[0] +","+ints[1])
            handleCurrentVisibleItems()
        }
    }
    /**
     * Must be called once before scrolling matters: it sets the lateinit mCheckForGapsMethod and
     * registers the only scroll listener.
     */
    fun setRecyclerItemExposeListener() {
        //通过反射调用StaggeredGridLayoutManager的checkForGaps
        mCheckForGapsMethod = StaggeredGridLayoutManager::class.java
            .getDeclaredMethod("checkForGaps")

        mCheckForGapsMethod.isAccessible = true
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                BookLogger.d(TAG,"recyclerView onScrollStateChanged:"+newState)
                // Idle handling runs only for source types 2 and 3; other sources get no exposure
                // callbacks from scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (sourceType == 2 || sourceType == 3)) { //验证滑动停止
                    scrollIdleState()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    if (recyclerView.layoutManager !is StaggeredGridLayoutManager) {
                        return
                    }
                    val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                    val hasGaps = mCheckForGapsMethod.invoke(layoutManager) as Boolean
                    val lastPositions = layoutManager.findLastCompletelyVisibleItemPositions(null)
                    // Uses the largest of the spans' last fully visible positions (one or two spans).
                    val lastPos = lastPositions.max()
                        // Example: itemCount 30 and lastPos 21 leave 9 items, which is at most
                        // TOLAST (10), so bottomCallBack fires when scrolling down.
                        if (!isLoadingMore && dy > 0 &&
                            layoutManager.itemCount - lastPos <= TOLAST
                        ) {
                            BookLogger.d(TAG,"layoutManager.itemCount${layoutManager.itemCount},$lastPos")
                            bottomCallBack?.invoke()
                        }
                } catch (e: Exception) {
                    // Any failure here, including from the reflective call, is printed and the
                    // scroll event is ignored.
                    e.printStackTrace()
                }
            }
        })
    }

    private fun invalidateSpanIfNeed(layoutManager: StaggeredGridLayoutManager?) {
        try {
            layoutManager?.invalidateSpanAssignments()
            mRecyclerView?.invalidateItemDecorations()
        } catch (e: Exception) {
        }

    }

    /**此方法找到的是全屏幕可见范围的item数组所对应的position*/
    fun findVisibleRange(): IntArray? {
        // Falls back to [0, 0] when there is no layout manager or an unsupported one.
        var range = IntArray(2)
        val layoutManager = mRecyclerView?.layoutManager
        // GridLayoutManager is checked before LinearLayoutManager because it is a subclass and
        // would otherwise match the linear branch.
        if (layoutManager is GridLayoutManager) {
            range = findRangeGrid(layoutManager)
        } else if (layoutManager is LinearLayoutManager) {
            range = findRangeLinear(layoutManager)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            range = findRangeStaggeredGrid(layoutManager)
        }
        return if (range.size < 2) {
            null
        } else range
    }

    /**
     * 处理屏幕中所有可见的item
     */
    fun handleCurrentVisibleItems() {
        try {
            var range = IntArray(2)
            val layoutManager = mRecyclerView?.layoutManager
            if (layoutManager is GridLayoutManager) {
                range = findRangeGrid(layoutManager)
            } else if (layoutManager is LinearLayoutManager) {
                range = findRangeLinear(layoutManager)
            } else if (layoutManager is StaggeredGridLayoutManager) {
                range = findRangeStaggeredGrid(layoutManager)
            }
            if (range.size < 2) {
                return
            }
            // Reset before the loop so playPosition and the list describe only this pass.
            findTop = Integer.MAX_VALUE
            playPosition = -1
            currentPositionList.clear()
            for (index in range[0]..range[1]) {
                var itemView: View?
                itemView = layoutManager?.findViewByPosition(index)
                findPlayPosition(itemView, index)
            }
            currentPositionCallBack?.invoke(currentPositionList)
            BookLogger.d(TAG,"playPosition:$playPosition,$lastPlayPosition")
            lastPlayPosition = playPosition
        } catch (e: Exception) {
            e.printStackTrace()
            BookLogger.e(TAG,e.message)
        }

    }
    private fun findPlayPosition(
        itemView: View?, position: Int) {
        val globalRect = Rect()
        val isOnScreen = itemView?.getGlobalVisibleRect(globalRect)

        itemView ?: return
        // getGlobalVisibleRect returns false when no part of the view is on screen, so such items
        // are skipped.
        if (itemView.visibility != View.VISIBLE || !itemView.isShown || isOnScreen == false) return

        // For source type 1, an item clipped at the screen top with under 100dp showing is not
        // counted as visible.
        if(sourceType == 1 && globalRect.top == 0 && globalRect.bottom - ScreenUtil.dip2px(100f) <= 0){
            return
        }

        currentPositionList.add(position)
        BookLogger.d(TAG,"当前屏幕可见:$position,$isOnScreen,$isUp,$globalRect")

        val tmpTop = globalRect.top
        val tmpLeft = globalRect.left

        //初始化最大值
        if (findTop === Int.MAX_VALUE) {
            findTop = tmpTop
        }

        // Scrolling up, a later item wins only if its top is strictly lower on screen. The first
        // item only sets the baseline, so it is never chosen here.
        if (isUp) {
            if (tmpTop > findTop) {
                findTop = tmpTop
                playPosition = position
            }
        } else {
            // Scrolling down, the first item whose top equals the baseline (the first counted
            // item) becomes playPosition, and later ones are ignored.
            if ( (tmpTop <= findTop )&& tmpTop === findTop) {
                    if (playPosition == -1){
                        findTop = tmpTop
                        playPosition = position
                    }
            }
        }
        lastLeft = tmpLeft

    }

    private fun findRangeLinear(manager: LinearLayoutManager): IntArray {
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        return intArrayOf(first, last)
    }

    private fun findRangeGrid(manager: GridLayoutManager): IntArray {
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        return intArrayOf(first, last)
    }

    private fun findRangeStaggeredGrid(manager: StaggeredGridLayoutManager): IntArray {
        val startPos = manager.findFirstVisibleItemPositions(null)
        val endPos = manager.findLastVisibleItemPositions(null)

        // Example: spans with first positions [4, 3] and last [9, 10] give the range [3, 10].
        return findRange(startPos, endPos)
    }

    /**取各列中最小的起始位置和最大的结束位置*/
    private fun findRange(startPos: IntArray, endPos: IntArray): IntArray {
        var min = startPos[0]
        var max = endPos[0]
        for (i in 1 until startPos.size) {
            if (min > startPos[i]) {
                min = startPos[i]
            }
        }
        for (i in 1 until endPos.size) {
            if (max < endPos[i]) {
                max = endPos[i]
            }
        }
        return intArrayOf(min, max)
    }

    fun setSource(source:Int){
        sourceType = source
    }
}
