/*
 * Wraps a BookWebView in a FrameLayout and decides, for each touch gesture, whether the parent may
 * intercept it. The addView override records the web view child, and the touch handling runs only
 * once one has been recorded. On down, dispatchTouchEvent claims the gesture. Once movement passes
 * the touch slop, it hands the distances to onHorizontalActionMove, which keeps the gesture for
 * mostly horizontal drags and releases it for vertical ones. Up and cancel always release it. Both
 * focusSearch overrides turn any exception into returning this view.
 */
package com.garrora.publish.discover.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import com.garrora.publish.common.views.dsweb.BookWebView
import com.garrora.publish.framework.logger.BookLogger

import kotlin.math.abs

//在ViewPager2中横向滑动时阻止父布局拦截事件
class WebViewManagerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set only by the two-argument addView override; a later BookWebView child replaces an earlier
     * one.
     */
    var webView: BookWebView? = null
        private set
    var lastState = -1


    override fun addView(child: View, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        if (child is BookWebView) {
            webView = child
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * The down position in view-local pixels; every move distance is measured from here, not from
     * the previous move event.
     */
    private var startX = 0
    private var startY = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (webView == null) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
                BookLogger.e("ViewPager2Container", "ACTION_DOWN true")
            }

            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val disX = abs(endX - startX)
                val disY = abs(endY - startY)
                // With a slop of 16, a move of 20 px across and 5 down passes this check, and
                // onHorizontalActionMove sees disX 20 greater than disY 5 and keeps the gesture
                // away from the parent.
                if (disX >= this.scaledTouchSlop || disY >= this.scaledTouchSlop) {
                    onHorizontalActionMove(endX, disX, disY)
                }
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                BookLogger.e("ViewPager2Container", "ACTION_UP   false")
            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                BookLogger.e("ViewPager2Container", "ACTION_CANCEL   false")
            }
        }
        // Children still receive every event; only the parent's permission to intercept changes.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 处理整个滑动
     */
    private fun onHorizontalActionMove(endX: Int, disX: Int, disY: Int) {
        // A tie, where disX equals disY, counts as vertical and lets the parent intercept.
        if (disX > disY) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
        }

    }

    // 查找焦点出错时返回自身
    override fun focusSearch(direction: Int): View {
        try {
            BookLogger.e("view", "focusSearch 1")
            return super.focusSearch(direction)
        } catch (t: Throwable) {
            return this
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View {
        try {
            BookLogger.e("view", "focusSearch 2")
            return super.focusSearch(focused, direction)
        } catch (t: Throwable) {
            return this
        }
    }

    /**
     * Although it is declared last, it is initialised with the other properties during
     * construction, so it is ready before any touch arrives.
     */
    private var scaledTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
}
