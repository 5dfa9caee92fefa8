/*
 * Places adapter views in rows and wraps when the next view would pass the right padding; rows
 * past mFoldLines can be hidden. Each adapter change rebuilds all children. onMeasure finds the
 * rows and stores the first hidden child's index in mFoldPosition, which onLayout then obeys. The
 * fold listener hears about each change of that index.
 */
package com.garrora.publish.business.search.view.flowlayout.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrora.publish.framework.utils.ScreenUtil;

/**
 * 流式布局：按行排列适配器的子 View，超过折叠行数的部分收起
 */
public class FlowListView extends ViewGroup {

    private BaseAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshViews();
        }
    };
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    /** 收起时最多显示的行数 */
    private int mFoldLines = Integer.MAX_VALUE;
    /** 第一个被收起的子 View 位置，-1 表示全部显示 */
    private int mFoldPosition = -1;
    private OnFoldChangedListener mOnFoldChangedListener;

    public FlowListView(Context context) {
        this(context, null);
    }

    public FlowListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHorizontalSpacing = ScreenUtil.dip2px(context, 8f);
        mVerticalSpacing = ScreenUtil.dip2px(context, 8f);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        refreshViews();
    }

    public void setFoldLines(int foldLines) {
        mFoldLines = foldLines;
        // Children are not rebuilt; the fold point is worked out again in the next onMeasure.
        requestLayout();
    }

    public void setOnFoldChangedListener(OnFoldChangedListener listener) {
        mOnFoldChangedListener = listener;
    }

    private void refreshViews() {
        // Every call drops and recreates all children with a null convertView, so no view is
        // reused.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = widthSize - getPaddingLeft() - getPaddingRight();
        // lines starts at 1, so the first row always shows, even when mFoldLines is 0 or less.
        int lineWidth = 0, lineHeight = 0, height = 0, lines = 1;
        int foldPosition = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // lineWidth holds each child plus the gap after it, so this test uses the true row
            // width. With maxWidth 300, gaps of 16 and children 90 wide, the third child needs 212
            // + 90 = 302 and wraps. The lineWidth > 0 guard keeps an over-wide child alone on its
            // row.
            if (lineWidth > 0 && lineWidth + cw > maxWidth) {
                lines++;
                // The first child of the first hidden row becomes the fold point, and later
                // children are not measured in this pass.
                if (lines > mFoldLines) {
                    foldPosition = i;
                    break;
                }
                height += lineHeight + mVerticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
        // After a break, lineHeight still holds the last visible row, so hidden rows add no
        // height.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // The listener fires only when the fold point differs from the last measure, and it runs
        // inside the measure pass.
        if (foldPosition != mFoldPosition) {
            int old = mFoldPosition;
            mFoldPosition = foldPosition;
            if (mOnFoldChangedListener != null) {
                View changed = foldPosition >= 0 ? getChildAt(foldPosition) : (old >= 0 && old < getChildCount() ? getChildAt(old) : null);
                mOnFoldChangedListener.onFoldChanged(this, changed, old, foldPosition);
            }
        }
        setMeasuredDimension(widthSize, getChildCount() == 0 ? 0 : resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Folded children stay attached but get an empty frame at the origin. This relies on
            // mFoldPosition from the latest onMeasure.
            if (mFoldPosition >= 0 && i >= mFoldPosition) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + cw > maxWidth) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    /**
     * 折叠状态变化：clickPosition 为原先收起的位置，position 为现在收起的位置（-1 为全部展开）
     */
    public interface OnFoldChangedListener {
        /**
         * clickView receives the FlowListView itself. childView is the first hidden child; when
         * unfolding, it is the child at the old index, or null if that index is gone.
         */
        void onFoldChanged(View clickView, View childView, int clickPosition, int position);
    }
}
