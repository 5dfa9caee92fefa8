/*
 * Reuses LottieStatusView with a horizontal row and a 24 dp animation, in place of the parent's
 * vertical layout and 80 dp size.
 */
package com.garrora.publish.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表底部加载更多：横排的小 Lottie 动画和提示文字
 */
public class LottieFooterView extends LottieStatusView {

    public LottieFooterView(Context context) {
        super(context);
    }

    public LottieFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentOrientation() {
        return HORIZONTAL;
    }

    /**
     * The parent turns this into pixels with its dp helper, so at density 3 the animation is 72 px
     * square.
     */
    @Override
    protected int getAnimationSizeDp() {
        return 24;
    }
}
