/*
 * Pull-to-refresh header for the search result list, plugged into SmartRefreshLayout through
 * RefreshHeader. It shows a frame animation and a status title. The layout reports state changes
 * to onStateChanged, which starts the animation on pull and swaps the title. onFinish stops the
 * animation and asks for a pause before the header springs back. Drag progress, colours and
 * horizontal drag are ignored by the empty callbacks.
 */
package com.garrora.publish.business.search.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.garrora.publish.business.market.R;

public class SearchResultListHeaderView extends LinearLayout implements RefreshHeader {

    public static final String TAG = "SearchResultListHeaderView";

    private ImageView refreshHeadImage;
    private TextView refreshHeadTitle;

    AnimationDrawable animDrawable;

    /**
     * Titles for each refresh state. They are public and not final, so other code can replace them
     * before the header next sets its text.
     */
    public static String REFRESH_HEADER_LOADING = "正在加载";
    public static String REFRESH_HEADER_PULLING = "下拉刷新";
    public static String REFRESH_HEADER_RELEASE = "释放刷新";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    public SearchResultListHeaderView(Context context) {
        this(context, null);
    }

    public SearchResultListHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultListHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.search_result_list_refresh_header, this);

        refreshHeadImage = view.findViewById(R.id.image_search_refresh_header);
        refreshHeadTitle = view.findViewById(R.id.tv_search_refresh_header_title);

        // The drawable is loaded once and copied from this local into the field, so later state
        // changes start and stop the same animation the image shows.
        AnimationDrawable animDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.search_refresh_head_animation_list);
        refreshHeadImage.setImageDrawable(animDrawable);
        this.animDrawable = animDrawable;

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header moves down together with the list content as it is pulled.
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

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Only the animation stops here. The title stays as it was, whatever the value of success.
        animDrawable.stop();
        return 500;//延迟500毫秒之后再弹回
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
        // None, and any state not listed, leaves the title and animation as they are. The
        // animation is started only on PullDownToRefresh, so it keeps running through release and
        // refreshing until onFinish stops it.
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                animDrawable.start();
                refreshHeadTitle.setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                refreshHeadTitle.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                refreshHeadTitle.setText(REFRESH_HEADER_LOADING);
                break;
        }
    }
}
