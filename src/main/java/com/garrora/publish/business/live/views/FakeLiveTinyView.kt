/*
 * Shows a floating mini video window that the user can drag and tap. On construction it inflates
 * its layout and places the content block by setting its end and bottom margins on a ConstraintSet
 * cloned from the root. Touches on the content block go to a GestureDetector. Its listener turns
 * finger movement into margin changes, clamped to the view's last known size, and sends confirmed
 * single taps to clickCallback. showView moves the window back to its initial spot and passes true
 * or false to livePlayerHelper.playerChangeTinyLarge.
 */
package com.garrora.publish.business.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet

import com.garrora.publish.business.live.utils.FakeLivePlayerHelper
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MarketLiveFakeTinyViewBinding
import com.garrora.publish.framework.utils.ScreenUtil

class FakeLiveTinyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr),
    View.OnTouchListener {
    /**
     * Inflated in init, so it is non-null for the rest of the view's life; the null checks below
     * only guard the smart cast.
     */
    private var mBinding: MarketLiveFakeTinyViewBinding? = null
    /**
     * Minimum gaps in pixels from each edge. Start and top gaps cap how large the end and bottom
     * margins may grow.
     */
    private var minMarginStart = 0
    private var minMarginEnd = 0
    private var minMarginTop = 0
    private var minMarginBottom = 0

    /**
     * Cloned from the root in initView. Every position change edits this one set and reapplies it,
     * so it must be cloned before the first setMargin.
     */
    private val constraintSet = ConstraintSet()

    /**
     * Last non-zero size from onSizeChanged; the drag bounds are computed from it.
     */
    private var mWidth = 0
    private var mHeight = 0
    /**
     * Current offsets from the end and bottom edges; a larger value moves the window toward start
     * or top.
     */
    private var marginEnd = 0
    private var marginBottom = 0

    private var initMarginEnd = 0
    private var initMarginBottom = 0

    /**
     * Cached size of the content block; 0 means not yet measured, which onGestureMove checks.
     */
    private var contentWidth = 0
    private var contentHeight = 0

    private var mGestureDetector: GestureDetector? = null
    var livePlayerHelper: FakeLivePlayerHelper? = null
    private val logTag = javaClass.simpleName
    var clickCallback: (() -> Unit)? = null

    init {
        mBinding = MarketLiveFakeTinyViewBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        // gestureHelper is null until this runs; without it mGestureDetector would stay null and
        // onTouch would return false for every event.
        initGestureHelper()
        mGestureDetector = gestureHelper?.let {
            GestureDetector(context, it)
        }
        val binding = mBinding ?: return
        // Only the content block listens, so drags and taps start on the mini window itself.
        binding.clContent.setOnTouchListener(this)
        constraintSet.clone(binding.root)
        binding.flTinyVideo.setBackgroundResource(R.drawable.common_shape_ffffff_8)
        binding.flTinyVideo.setClipToOutline(true)

        minMarginStart = ScreenUtil.dip2px(16f)
        minMarginEnd = ScreenUtil.dip2px(16f)
        minMarginTop = ScreenUtil.dip2px(16f)
        minMarginBottom = ScreenUtil.dip2px(16f)

        // Starting position is 16dp from the end and 90dp from the bottom.
        initMarginEnd = ScreenUtil.dip2px(16f)
        initMarginBottom = ScreenUtil.dip2px(90f)
        marginEnd = initMarginEnd
        marginBottom = initMarginBottom
        constraintSet.setMargin(binding.clContent.id, ConstraintSet.END, initMarginEnd)
        constraintSet.setMargin(binding.clContent.id, ConstraintSet.BOTTOM, initMarginBottom)
        constraintSet.applyTo(binding.root)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width keeps the previous size, so the clamp bounds are not reset to 0.
        if (w > 0) {
            mWidth = w
            mHeight = h
        }
    }

    fun showView(isShow: Boolean) {
        visibility = if(isShow) View.VISIBLE else View.GONE
        if (isShow) {
            val binding = mBinding ?: return
            // This may read 0 if layout has not happened yet; the first drag re-reads it in that
            // case.
            contentWidth = binding.clContent.width
            contentHeight = binding.clContent.height
            // Each show puts the window back at its initial position, discarding any earlier drag.
            marginEnd = initMarginEnd
            marginBottom = initMarginBottom
            constraintSet.setMargin(binding.clContent.id, ConstraintSet.END, marginEnd)
            constraintSet.setMargin(binding.clContent.id, ConstraintSet.BOTTOM, marginBottom)
            constraintSet.applyTo(binding.root)

            livePlayerHelper?.playerChangeTinyLarge(true)
        } else {
            livePlayerHelper?.playerChangeTinyLarge(false)
        }
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return mGestureDetector?.onTouchEvent(event) ?: false
    }

    /**
     * distanceX and distanceY are finger movement, new minus old: moving right 10px lowers
     * marginEnd by 10, so the window follows the finger.
     */
    private fun onGestureMove(event: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        val binding = mBinding ?: return true
        if (contentWidth <= 0) {
            contentWidth = binding.clContent.width
            contentHeight = binding.clContent.height
        }
        // toInt truncates toward zero. With marginEnd 48 and a 0.6px move right, it goes to 47.4
        // and then 47.
        marginEnd = (marginEnd - distanceX).toInt()
        marginBottom = (marginBottom - distanceY).toInt()
        if (marginEnd < minMarginEnd) {
            marginEnd = minMarginEnd
        }
        if (marginBottom < minMarginBottom) {
            marginBottom = minMarginBottom
        }
        // Upper bound, e.g. width 1080, content 300, minMarginStart 48 gives at most 732. It runs
        // after the lower clamp, so it takes priority.
        if (marginEnd > mWidth - contentWidth - minMarginStart) {
            marginEnd = mWidth - contentWidth - minMarginStart
        }
        if (marginBottom > mHeight - contentHeight - minMarginTop) {
            marginBottom = mHeight - contentHeight - minMarginTop
        }
        constraintSet.setMargin(binding.clContent.id, ConstraintSet.END, marginEnd)
        constraintSet.setMargin(binding.clContent.id, ConstraintSet.BOTTOM, marginBottom)
        constraintSet.applyTo(binding.root)
        return true
    }

    /**
     * 手势监听
     */
    private var gestureHelper: GestureDetector.SimpleOnGestureListener? = null

    private fun initGestureHelper() {
        if (gestureHelper == null) {
            gestureHelper = object : GestureDetector.SimpleOnGestureListener() {
                private var nowX = 0f
                private var nowY = 0f
                private var lastX = 0f
                private var lastY = 0f

                // Returning true keeps the detector tracking the gesture, so onScroll will follow.
                // The press point seeds the raw-coordinate tracking.
                override fun onDown(e: MotionEvent): Boolean {
                    lastX = e.rawX
                    lastY = e.rawY
                    return true
                }

                // Fires only once the double-tap timeout has passed, and never after a scroll.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    clickCallback?.let { it() }
                    return super.onSingleTapConfirmed(e)
                }

                // Uses its own rawX/rawY deltas instead of the detector's distanceX/Y, which are
                // old minus new. That keeps the sign onGestureMove expects.
                override fun onScroll(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    nowX = e2.rawX
                    nowY = e2.rawY
                    val changeX = nowX - lastX
                    val changeY = nowY - lastY
                    onGestureMove(e2, changeX, changeY)
                    lastX = nowX
                    lastY = nowY
                    return true
                }
            }
        }
    }

    /**
     * Returns the container where a caller can attach the player's video view.
     */
    fun obtainVideoRootView(): ViewGroup? {
        return mBinding?.flTinyVideo
    }
}
