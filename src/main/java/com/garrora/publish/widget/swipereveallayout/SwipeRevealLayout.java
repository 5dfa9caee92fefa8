/*
 * Row layout that slides its last child left to reveal its first child, pinned to the right edge
 * beneath it. ViewDragHelper tracks the drag, clamps the main view between closed (left padding)
 * and open (left padding minus the action area width), and on release settles it one way;
 * computeScroll keeps that animation running. open, close and the drag all go through moveTo,
 * which updates opened and tells the StateListener when it changes.
 */
package com.garrora.publish.widget.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 左滑露出底层操作区的行布局：第一个子 View 为底层操作区（靠右），最后一个子 View 为主内容
 */
public class SwipeRevealLayout extends ViewGroup {

    interface StateListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private final ViewDragHelper dragHelper;
    private View mainView;
    private View secondaryView;
    private boolean opened;
    private StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    /**
     * Main view's left edge when fully open; e.g. padding 0 and a 120 px action area give -120.
     */
    private int openLeft() {
        return getPaddingLeft() - (secondaryView == null ? 0 : secondaryView.getWidth());
    }

    private void moveTo(boolean open, boolean animation) {
        // The listener hears only a real change, but the view is still moved when the state is
        // unchanged.
        boolean changed = opened != open;
        opened = open;
        if (mainView != null) {
            int left = open ? openLeft() : getPaddingLeft();
            // Animation needs a laid-out view; otherwise the main view jumps straight to its
            // target.
            if (animation && isLaidOut()) {
                if (dragHelper.smoothSlideViewTo(mainView, left, mainView.getTop())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
            } else {
                // Stops any running settle so it cannot move the view away again.
                dragHelper.abort();
                mainView.offsetLeftAndRight(left - mainView.getLeft());
            }
        }
        if (changed && stateListener != null) {
            stateListener.onStateChanged(this, open);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count >= 1) {
            // Children come from inflation only: the last is the main content, the first the
            // action area. With one child there is no action area and dragging is off.
            mainView = getChildAt(count - 1);
        }
        if (count >= 2) {
            secondaryView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Fits the largest child plus padding, within the parent's limits.
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int top = getPaddingTop();
        if (secondaryView != null) {
            secondaryView.layout(right - secondaryView.getMeasuredWidth(), top, right,
                    top + secondaryView.getMeasuredHeight());
        }
        if (mainView != null) {
            // Layout keeps the open offset, so a new layout pass does not snap an open row shut.
            int left = opened && secondaryView != null ? getPaddingLeft() - secondaryView.getMeasuredWidth() : getPaddingLeft();
            mainView.layout(left, top, left + mainView.getMeasuredWidth(), top + mainView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Consuming every event lets the drag helper see the whole gesture even when no child
        // handles the down event.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the main view can be dragged, and only when an action area exists.
            return child == mainView && secondaryView != null;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the main view between fully open and closed; it can never move right of the
            // padding.
            return Math.max(openLeft(), Math.min(left, getPaddingLeft()));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return secondaryView == null ? 0 : secondaryView.getWidth();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int half = getPaddingLeft() + openLeft();
            // A leftward fling opens, a rightward one closes; with no velocity it opens past the
            // midpoint. E.g. padding 0, action width 120: half is -120, and left -70 doubles to
            // -140, which is less, so it opens.
            boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() * 2 < half);
            moveTo(open, true);
        }
    }
}
