/*
 * NestedScrollView that reports its scroll position and an idle, dragging or flinging state to
 * registered listeners, and passes leftover downward fling to an inner RecyclerView. Touch events,
 * nested scrolls from children and its own flings set the state. After a touch ends or a nested
 * scroll stops, the idleCheck runnable polls the scroll position every 50 ms and declares IDLE
 * once it stops changing. At that point, if the last fling went downward and the view cannot
 * scroll further down, half the fling velocity goes to the inner list.
 */
package com.garrora.publish.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带滚动位置和滚动状态回调的 NestedScrollView；滚到底部时把剩余的惯性交给内部列表
 */
public class BookNestScrollView extends NestedScrollView {

    public enum ScrollState {
        /** 静止 */
        IDLE,
        /** 手指拖动 */
        TOUCH_SCROLL,
        /** 惯性滑动 */
        FLING
    }

    public interface AddScrollChangeListener {
        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onScrollState(ScrollState state);
    }

    /**
     * Poll interval in milliseconds; a position unchanged across one interval counts as stopped.
     */
    private static final int IDLE_CHECK_DELAY = 50;

    private final List<AddScrollChangeListener> listeners = new ArrayList<>();
    /**
     * Views whose flings scrollToAfterStopAllFlingEvent stops; only RecyclerView and
     * NestedScrollView entries are acted on.
     */
    private final List<View> canStopFlingViews = new ArrayList<>();
    private RecyclerView recyclerView;
    private ScrollState scrollState = ScrollState.IDLE;
    /**
     * Set from down or move until up or cancel. While set, idleCheck does nothing and scroll
     * changes count as dragging.
     */
    private boolean touching;
    private int lastCheckY;
    /**
     * Velocity of this view's latest fling. It is cleared on touch down, at idle and before a
     * programmatic jump, so a stale value never reaches the list.
     */
    private int flingVelocityY;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (touching) {
                return;
            }
            // An unchanged position since the last poll means stopped; otherwise the new position
            // is stored and the poll repeats.
            if (getScrollY() == lastCheckY) {
                // Positive velocity is downward, and canScrollVertically(1) false means the bottom
                // is reached. Example: a fling of 6000 px/s that ends at the bottom calls the
                // list's fling(0, 3000).
                if (flingVelocityY > 0 && recyclerView != null && !canScrollVertically(1)) {
                    recyclerView.fling(0, flingVelocityY / 2);
                }
                flingVelocityY = 0;
                setScrollState(ScrollState.IDLE);
            } else {
                lastCheckY = getScrollY();
                postDelayed(this, IDLE_CHECK_DELAY);
            }
        }
    };

    public BookNestScrollView(Context context) {
        super(context);
    }

    public BookNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookNestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    public void addScrollChangeListener(AddScrollChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 内部列表，本控件滚到底后继续向列表传递惯性
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * 注册在 scrollToAfterStopAllFlingEvent 时需要停止惯性滑动的子控件
     */
    public void registerCanStopFlingView(View view) {
        if (view != null && !canStopFlingViews.contains(view)) {
            canStopFlingViews.add(view);
        }
    }

    /**
     * 停止本控件及已注册子控件的惯性滑动后滚动到指定位置
     */
    public void scrollToAfterStopAllFlingEvent(int x, int y) {
        stopFling(this);
        for (View view : canStopFlingViews) {
            stopFling(view);
        }
        // Cleared so the next idle check after the jump does not fling the inner list.
        flingVelocityY = 0;
        scrollTo(x, y);
    }

    private void stopFling(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).stopScroll();
        } else if (view instanceof NestedScrollView) {
            NestedScrollView scrollView = (NestedScrollView) view;
            // a zero-distance smooth scroll aborts the running fling
            scrollView.smoothScrollBy(0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through to the move case, so a down also marks touching and cancels any
                // pending idle check.
                flingVelocityY = 0;
            case MotionEvent.ACTION_MOVE:
                touching = true;
                removeCallbacks(idleCheck);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                postIdleCheck();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Stores the velocity for the hand-off in idleCheck. No check is posted here; the one posted
     * on ACTION_UP or in onStopNestedScroll detects the end.
     */
    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        flingVelocityY = velocityY;
        setScrollState(ScrollState.FLING);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // 内部列表自身滚动（本控件不动）同样算拖动，停下后由 onStopNestedScroll 检查静止；列表未动（已到尽头）则不算
        if (dxConsumed != 0 || dyConsumed != 0) {
            removeCallbacks(idleCheck);
            setScrollState(ScrollState.TOUCH_SCROLL);
        }
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        super.onStopNestedScroll(target, type);
        // 内部列表的拖动/惯性带动本控件时，结束后同样检查静止
        postIdleCheck();
    }

    /**
     * 从当前位置起，延时检查是否已静止
     */
    private void postIdleCheck() {
        // Starting the poll from the current position means one unchanged interval is enough to
        // reach IDLE.
        lastCheckY = getScrollY();
        removeCallbacks(idleCheck);
        postDelayed(idleCheck, IDLE_CHECK_DELAY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A nonzero nested-scroll axis means a child-driven scroll is in progress, which also
        // counts as dragging. Flings and programmatic scrolls keep their current state.
        if (touching || getNestedScrollAxes() != 0) {
            setScrollState(ScrollState.TOUCH_SCROLL);
        }
        // Iterates over a copy, so a listener can add listeners during the callback.
        for (AddScrollChangeListener listener : new ArrayList<>(listeners)) {
            listener.onScrollChange(l, t, oldl, oldt);
        }
    }

    private void setScrollState(ScrollState state) {
        // Listeners hear only real changes, so a stream of TOUCH_SCROLL updates fires a single
        // callback.
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (AddScrollChangeListener listener : new ArrayList<>(listeners)) {
            listener.onScrollState(state);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending idle check, so it does not run after the view leaves the window.
        removeCallbacks(idleCheck);
        super.onDetachedFromWindow();
    }
}
