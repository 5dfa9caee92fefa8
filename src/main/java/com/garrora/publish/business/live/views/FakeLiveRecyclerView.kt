/*
 * Provides an outer list whose touch interception is steered by a FakeLiveChildRecyclerView
 * through setIntercept, setTouchChild, setCurPosY and setChildView. Until a child has registered,
 * both touch methods act like a plain RecyclerView. After that, the list holds off intercepting
 * while the child is being touched and has not asked the parent to intercept. When the parent owns
 * a drag, it watches the moves and restarts the gesture if the child can still scroll in that
 * direction.
 */
package com.garrora.publish.business.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 *  描述：处理fakelive 中与子列表的嵌套滑动。
 */
class FakeLiveRecyclerView : RecyclerView {


    //是否走默认的拦截逻辑，由子view设置。因为不能在parent中获取child的状态。
    private var isIntercept = false

    //保存并传递child的状态,跟踪children的变化，看 是否应该让 the parent 能够 继续进行滑动
    private var mTouchChild = false


    private var mPosY = 0F
    private var mCurPosY = 0F


    /**
     * The raw-Y change needed between two moves before a direction counts. For example, 500 to 510
     * is downward because 10 > 8, while 500 to 495 is ignored.
     */
    val sTouchStop = 8

    var mChildView: RecyclerView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    fun setIntercept(isIntercept: Boolean) {
        this.isIntercept = isIntercept
    }

    fun setTouchChild(touchChild: Boolean) {
        this.mTouchChild = touchChild
    }

    fun setCurPosY(curPosY: Float) {
        this.mCurPosY = curPosY
    }

    fun setChildView(childView: RecyclerView) {
        this.mChildView = childView
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {

        if (mChildView == null) {
            return super.onInterceptTouchEvent(e)
        }

        // Interception is skipped only when isIntercept is false and the child is being touched;
        // every other case uses RecyclerView's default logic.
        if (isIntercept) {
            //走默认的拦截逻辑
            return super.onInterceptTouchEvent(e)
        } else {
            if (mTouchChild) {
                //子容器在占用 事件，父容器不拦截
                return false
            } else {
                //走默认的拦截逻辑
                return super.onInterceptTouchEvent(e)
            }
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {

        if (mChildView == null) {
            return super.onTouchEvent(e)
        }


        when(e.action){
            MotionEvent.ACTION_DOWN->{
                mCurPosY = e.rawY
            }

            MotionEvent.ACTION_MOVE->{
                mPosY = mCurPosY // 上次滑动的y坐标
                mCurPosY = e.rawY//本次的y坐标

                // 判断是否在滚动的过程中,判断与上次的滑动距离
                if (mCurPosY - mPosY > sTouchStop ) {//向下滑动
                    //子view内容还能向下滚动，重新以down事件分发，交还给子view
                    if (mChildView!!.canScrollVertically(-1) && mTouchChild) {
                        // Both flags are cleared, and the same event is rewritten to a down and
                        // dispatched again from the top so the gesture restarts for the child. The
                        // mutated event, now a down, is also what reaches super.onTouchEvent
                        // below.
                        isIntercept = false
                        mTouchChild = false
                        e.action = MotionEvent.ACTION_DOWN
                        dispatchTouchEvent(e)
                    }
                }

                if (mCurPosY - mPosY < -sTouchStop) {//向上滑动

                    if (mChildView!!.canScrollVertically(1) && mTouchChild) {
                        //子view内容还能向上滚动，重新以down事件分发，交还给子view
                        isIntercept = false
                        mTouchChild = false
                        e.action = MotionEvent.ACTION_DOWN
                        dispatchTouchEvent(e)
                    }
                }
            }

            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL->{
                // When a gesture ends, default interception is restored, so the next gesture
                // starts with the parent able to intercept until the child clears the flag.
                isIntercept = true
            }
        }
        return super.onTouchEvent(e)
    }
}
