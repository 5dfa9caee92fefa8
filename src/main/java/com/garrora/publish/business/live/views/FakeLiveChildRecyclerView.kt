/*
 * Provides an inner, chat-style vertical list that shares vertical drags with an enclosing
 * FakeLiveRecyclerView. On a down, its touch listener registers itself with the parent and passes
 * the parent the finger's raw Y. On each move, it tells the parent to stop intercepting while this
 * list can still scroll in the drag direction. The scroll listener gives control back once the
 * list reaches its top or bottom. setParentRecyclerView must be called first, or both listeners do
 * nothing.
 */
package com.garrora.publish.business.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicBoolean

/**
 *  描述：FakeLiveChildRecyclerView
 */
class FakeLiveChildRecyclerView : RecyclerView {

    private val logTag = this::class.java.simpleName

    private var mNestedParentRecyclerView: FakeLiveRecyclerView? = null

    private var mPosY = 0F
    private var mCurPosY = 0F

    /**
     * True from a down until an up or cancel, and read through isNowScrolling.
     */
    private val isScrolling = AtomicBoolean(false)
    /**
     * The raw-Y change between two moves that counts as a drag. It stays 0 here, so any nonzero
     * move counts: 300 to 302 is a downward drag.
     */
    var sTouchStop = 0 // 判断触摸的临界距离
        private set


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val linearLayoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        //从底部开始堆叠，像聊天界面一样，新评论插入到尾部
        linearLayoutManager.setStackFromEnd(true)
        layoutManager = linearLayoutManager

        initListener()
        isFocusableInTouchMode = false
    }

    //获取是否滚动中
    fun isNowScrolling():Boolean{
        return isScrolling.get()
    }


    //父view中不能获取子view的状态，由子view设置父view的拦截状态。
    private fun setParentIntercept(parentView:FakeLiveRecyclerView , isIntercept:Boolean){
        parentView.setIntercept(isIntercept)
    }

    private fun initListener(){

        //每个触摸事件，都有一个down，之后还会有无数次move，直到up
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                //这里的作用就是如果 回到顶部或者滚动到底部，要父方能够继续相应。
                mNestedParentRecyclerView ?: return
                // At either end, the parent goes back to RecyclerView's default interception so
                // the outer list can keep scrolling; while the list can still scroll both ways,
                // the flag is left as it is.
                mNestedParentRecyclerView?.let {
                    if (!this@FakeLiveChildRecyclerView.canScrollVertically(1)) {//视图已经到底部
                        //滚动到底部，设置父容器拦截，父容器可以继续滚动了。
                        setParentIntercept(it, true)
                    }else if (!this@FakeLiveChildRecyclerView.canScrollVertically(-1)){//到顶，下拉到原点
                        setParentIntercept(it, true)
                    }
                }

            }
        })



        setOnTouchListener { v, event ->

            if(event==null){
                return@setOnTouchListener false
            }
            mNestedParentRecyclerView ?: return@setOnTouchListener false

            mNestedParentRecyclerView?.let {
                when(event.action){
                    // On down, the parent records this child and its start Y. Setting touchChild
                    // makes the parent's onInterceptTouchEvent return false for as long as its
                    // isIntercept flag is false.
                    MotionEvent.ACTION_DOWN->{
                        mCurPosY = event.rawY
                        it.setChildView(this)
                        it.setTouchChild(true)
                        it.setCurPosY(mCurPosY)
                        isScrolling.set(true)
                    }
                    MotionEvent.ACTION_MOVE->{
                        mPosY = mCurPosY // 上次滑动的y坐标
                        mCurPosY = event.rawY//本次的y坐标


                        // 判断是否在滚动的过程中,判断与上次的滑动距离
                        if(mCurPosY - mPosY > sTouchStop ){//向下滑动
                            //子view内容还能向下滚动，父view不拦截，由子view自己滚动
                            if(this.canScrollVertically(-1)){
                                setParentIntercept(it, false)
                            }
                        }

                        // Like the downward case, this only clears interception and never sets it,
                        // so a drag at an end leaves the parent's current flag in place.
                        if(mCurPosY - mPosY < - sTouchStop){//向上滑动
                            //子view内容还能向上滚动，父view不拦截，由子view自己滚动
                            if(this.canScrollVertically(1)){
                                setParentIntercept(it, false)
                            }
                        }
                    }
                    // On up, the parent is told the child is released. A copy of the event is
                    // then rewritten to a down and passed to the parent's interception logic, so
                    // later handlers of this event still see the up.
                    MotionEvent.ACTION_UP->{
                        isScrolling.set(false)
                        it.setTouchChild(false)
                        val downEvent = MotionEvent.obtain(event)
                        downEvent.action = MotionEvent.ACTION_DOWN
                        it.onInterceptTouchEvent(downEvent)
                        downEvent.recycle()
                    }
                    // Cancel does the same as up, except the parent's touchChild flag is left
                    // unchanged.
                    MotionEvent.ACTION_CANCEL->{
                        isScrolling.set(false)
                        val downEvent = MotionEvent.obtain(event)
                        downEvent.action = MotionEvent.ACTION_DOWN
                        it.onInterceptTouchEvent(downEvent)
                        downEvent.recycle()
                    }
                }
            }

            // Returning false leaves the event unconsumed, so RecyclerView's own touch handling
            // still scrolls this list.
            false
        }
    }

    //给子view 设置父View，把父view赋值，给联动接收的父控件 FakeLiveRecyclerView
    fun setParentRecyclerView(nestedParentRecyclerView : FakeLiveRecyclerView?){
        mNestedParentRecyclerView = nestedParentRecyclerView
    }

    //不需要的hover事件全部消耗掉
    override fun onInterceptHoverEvent(event: MotionEvent?): Boolean {
        // Returning true intercepts every hover event, so children of this list never receive one.
        return true
    }

}
