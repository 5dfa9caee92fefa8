/*
 * Pull-to-refresh header for SmartRefreshLayout, built in code from a progress spinner and a
 * status label. The layout drives it: onStateChanged swaps the label between the pull, release and
 * loading texts and shows the spinner while refreshing. onFinish hides the spinner and shows the
 * result. onMoving forwards each offset to an optional MoveCallBack. The header hooks it does not
 * need are left empty.
 */
package com.garrora.publish.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 列表下拉刷新头：状态文字和加载圈，下拉时把偏移量回调出去
 */
public class BookListHeaderView extends LinearLayout implements RefreshHeader {

    /**
     * Gets the header's pixel offset on every move; isDragging is not checked, so rebound
     * animation moves are reported too.
     */
    public interface MoveCallBack {
        void onMove(int offset);
    }

    private final TextView titleView;
    private final ProgressBar progressBar;
    private MoveCallBack moveCallBack;

    public BookListHeaderView(Context context) {
        this(context, null);
    }

    public BookListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        // Sizes are in dp, converted with the screen density. At density 3 the vertical padding is
        // 48 px and the spinner is 54 px square.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#8C9199"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap between spinner and label is half the padding, 8 dp.
        lp.leftMargin = padding / 2;
        addView(titleView, lp);
        titleView.setText("下拉刷新");
    }

    /**
     * Only one callback is held. Passing null stops the offset reports.
     */
    public void setMoveCallBack(MoveCallBack moveCallBack) {
        this.moveCallBack = moveCallBack;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style makes the header move along with the content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (moveCallBack != null) {
            moveCallBack.onMove(offset);
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(GONE);
        titleView.setText(success ? "刷新成功" : "刷新失败");
        // Returns 300, the milliseconds the layout keeps the result text visible before closing
        // the header.
        return 300;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only these three states change the view; any other state keeps what was set before, such
        // as the result text from onFinish.
        switch (newState) {
            case PullDownToRefresh:
                progressBar.setVisibility(GONE);
                titleView.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                // The spinner is left as it was, normally hidden from the pull state.
                titleView.setText("释放刷新");
                break;
            case Refreshing:
                progressBar.setVisibility(VISIBLE);
                titleView.setText("正在加载");
                break;
            default:
                break;
        }
    }
}
