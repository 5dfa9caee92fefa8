// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): holds a content view with a header above and a footer below; pulling (or scrolling to the end) calls the refresh / load-more listeners.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, NestedScrollingParent2 {
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mFooterHeightFixed;
    private int mInitializedHeaderHeight = -1;
    private int mInitializedFooterHeight = -1;
    private float mHeaderMaxDragRate = 2.5f;
    /**
     * The footer drag rate is fixed at 2.0 in this stub, with no setter; the library also defaults
     * it to 2.0 but lets it be changed through setFooterMaxDragRate.
     */
    private final float mFooterMaxDragRate = 2.0f;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;
    private RefreshState mState = RefreshState.None;
    private int mSpinner = 0;
    private ValueAnimator mAnimator;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;
    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    private boolean mDragging;
    private boolean mDragDown;
    private final NestedScrollingParentHelper mNestedParent = new NestedScrollingParentHelper(this);
    /**
     * The kernel handed to the header and footer in onInitialized has no members in this stub, so
     * they cannot move the spinner or change the state through it, unlike the library's
     * RefreshKernel, which lets them drive the layout.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
    };
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mContent != null && canScroll(mContent, -1, Float.NaN, Float.NaN) && !canScroll(mContent, 1, Float.NaN, Float.NaN)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (100 * density);
        mFooterHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    // Sorts the children into header, content and footer; a layout without a footer gets a ClassicsFooter.
    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (mHeader == null) {
                    mHeader = (RefreshHeader) child;
                }
            } else if (child instanceof RefreshFooter) {
                if (mFooter == null) {
                    mFooter = (RefreshFooter) child;
                    mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
                }
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
            addView(mFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mFooter.setNoMoreData(mNoMoreData);
    }

    // Content that code adds (inflated or not, before or after attaching) is held as the content view.
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
            mContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFooter == null) {
            findChildren();
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        if (mHeader != null) {
            View header = mHeader.getView();
            header.measure(innerWidth, edgeSpec(header, -1, height));
            if (header.getMeasuredHeight() > 0) {
                mHeaderHeight = header.getMeasuredHeight();
            }
            if (mInitializedHeaderHeight != mHeaderHeight) {
                mInitializedHeaderHeight = mHeaderHeight;
                mHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
            }
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.measure(innerWidth, edgeSpec(footer, mFooterHeightFixed ? mFooterHeight : -1, height));
            if (!mFooterHeightFixed && footer.getMeasuredHeight() > 0) {
                mFooterHeight = footer.getMeasuredHeight();
            }
            if (mInitializedFooterHeight != mFooterHeight) {
                mInitializedFooterHeight = mFooterHeight;
                mFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
            }
        }
    }

    private static int edgeSpec(View view, int fixed, int parentHeight) {
        if (fixed > 0) {
            return MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY);
        }
        LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            return MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        }
        if (lp != null && lp.height == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top;
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
            contentBottom = ct + mContent.getMeasuredHeight() + lp.bottomMargin;
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.layout(left, contentBottom, left + footer.getMeasuredWidth(), contentBottom + footer.getMeasuredHeight());
        }
        applySpinner();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (mContent == null || !isEnabled()) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = e.getX();
                mTouchY = e.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mTouchY;
                if (!mDragging && mState == RefreshState.None) {
                    float x = mTouchX - mContent.getLeft();
                    float y = mTouchY - mContent.getTop();
                    if (dy > mTouchSlop && mEnableRefresh && !canScroll(mContent, -1, x, y)) {
                        mDragging = true;
                        mDragDown = true;
                    } else if (dy < -mTouchSlop && mEnableLoadMore && !canScroll(mContent, 1, x, y)) {
                        mDragging = true;
                        mDragDown = false;
                    }
                    if (mDragging) {
                        mTouchY = e.getY();
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        dy = 0;
                    }
                }
                if (mDragging) {
                    // Drag distance is halved linearly here and then clamped in onDrag, so the
                    // pull stops dead at the maximum; the library instead adds growing resistance
                    // as the pull passes the header or footer height.
                    onDrag(dy * 0.5f);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void onDrag(float offset) {
        if (mDragDown) {
            int spinner = (int) Math.max(0, Math.min(offset, mHeaderHeight * mHeaderMaxDragRate));
            setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(spinner, true);
        } else {
            int spinner = (int) Math.min(0, Math.max(offset, -mFooterHeight * mFooterMaxDragRate));
            if (!mNoMoreData) {
                setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
            moveSpinner(spinner, true);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    // Scrolling the content to its end starts loading more, as pulling the footer up does.
    private void autoLoadMore() {
        if (mState == RefreshState.None && !mDragging && mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null) {
            startLoadMore();
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        mNestedParent.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        mNestedParent.onStopNestedScroll(target, type);
    }

    /**
     * This stub consumes nothing here, so scrolling the content back while the header or footer is
     * pulled out does not close it first; the library uses the pre-scroll to consume that distance
     * and move the spinner back toward zero.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // In this stub, nested overscroll only triggers load-more when reaching the end; it never
        // pulls the header or footer, unlike the library, where unconsumed nested scroll moves the
        // spinner as a touch drag does.
        if (dyUnconsumed > 0) {
            autoLoadMore();
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return mNestedParent.getNestedScrollAxes();
    }

    /**
     * Only the refresh listener is called here; the library also notifies the multi-purpose
     * listener when a refresh starts and when the header is released and starts animating.
     */
    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight);
        if (mHeader != null) {
            int maxDrag = (int) (mHeaderHeight * mHeaderMaxDragRate);
            mHeader.onReleased(this, mHeaderHeight, maxDrag);
            mHeader.onStartAnimator(this, mHeaderHeight, maxDrag);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-mFooterHeight);
        if (mFooter != null) {
            int maxDrag = (int) (mFooterHeight * mFooterMaxDragRate);
            mFooter.onReleased(this, mFooterHeight, maxDrag);
            mFooter.onStartAnimator(this, mFooterHeight, maxDrag);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /**
     * State changes reach only the header and footer in this stub; the library also passes every
     * change to the multi-purpose listener's onStateChanged.
     */
    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old != state) {
            mState = state;
            if (mHeader != null) {
                mHeader.onStateChanged(this, old, state);
            }
            if (mFooter != null) {
                mFooter.onStateChanged(this, old, state);
            }
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        applySpinner();
        // The multi-purpose listener gets only onFooterMoving in this stub; the library also
        // reports header movement to it through onHeaderMoving.
        if (spinner >= 0 && mHeader != null) {
            mHeader.onMoving(dragging, spinner / (float) mHeaderHeight, spinner, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        if (spinner <= 0 && mFooter != null) {
            int maxDrag = (int) (mFooterHeight * mFooterMaxDragRate);
            mFooter.onMoving(dragging, -spinner / (float) mFooterHeight, -spinner, mFooterHeight, maxDrag);
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onFooterMoving(mFooter, dragging, -spinner / (float) mFooterHeight, -spinner, mFooterHeight, maxDrag);
            }
        }
    }

    private void applySpinner() {
        if (mContent != null) {
            mContent.setTranslationY(mSpinner);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(mSpinner);
            showEdge(mHeader.getView(), mSpinner > 0);
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(mSpinner);
            showEdge(mFooter.getView(), mSpinner < 0);
        }
    }

    // The header and footer lie outside the content's box: they show only while pulled into it.
    private static void showEdge(View edge, boolean pulled) {
        int visibility = pulled ? VISIBLE : INVISIBLE;
        if (edge.getVisibility() != visibility) {
            edge.setVisibility(visibility);
        }
    }

    // Whether the view, or a descendant under (x, y) (any descendant when x is NaN), can still scroll that way.
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                boolean inside = Float.isNaN(x) || (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight());
                if (inside && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The close waits only for the delay that the header or footer returns from onFinish; the
     * library's finishRefresh also keeps the header open for a short minimum time after the
     * refresh began, which this stub does not do.
     */
    private void finishState(boolean refresh, final boolean success, final boolean noMoreData) {
        int delay = 0;
        if (refresh && mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            delay = mHeader != null ? mHeader.onFinish(this, success) : 0;
        } else if (!refresh && mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            delay = mFooter != null ? mFooter.onFinish(this, success) : 0;
        } else {
            if (noMoreData) {
                setNoMoreData(true);
            }
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (noMoreData) {
                    setNoMoreData(true);
                }
                setState(RefreshState.None);
                animateSpinner(0);
            }
        }, Math.max(0, delay));
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        mFooterHeight = (int) (dp * getResources().getDisplayMetrics().density);
        mFooterHeightFixed = true;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        mInitializedHeaderHeight = -1;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mInitializedHeaderHeight = -1;
        if (header != null) {
            View view = header.getView();
            LayoutParams lp = view.getLayoutParams();
            addView(view, 0, lp != null ? lp : new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public RefreshLayout finishRefresh() {
        finishState(true, true, false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        finishState(false, success, false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishState(false, true, true);
        return this;
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            finishState(mState == RefreshState.Refreshing, true, false);
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
        return this;
    }
}
