/*
 * Draws the banner page indicator as a row of rounded bars, using settings from the inherited
 * config. The current page's bar takes the selected width and colour; the others take the normal
 * ones. onMeasure sizes the view to fit that row plus padding, and onDraw lays the bars out left
 * to right with the same spacing, so the two methods must change together. With zero or one page,
 * both methods return right after the superclass call, keeping the base size and drawing no bars.
 */
package com.garrora.publish.discover.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.garrora.publish.framework.utils.ScreenUtil;
import com.youth.banner.indicator.BaseIndicator;

public class BannerIndicator extends BaseIndicator {
    /**
     * One rectangle is reused for every bar on every draw instead of being created inside onDraw.
     */
    RectF rectF = new RectF();

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int indicatorSize = config.getIndicatorSize();
        if (indicatorSize <= 1) {
            return;
        }
        // The width counts one selected bar, the normal bars, the gaps between bars and 7dp of
        // padding on each side. For example, 4 pages with normal 8px, selected 20px, space 6px and
        // 14dp = 28px gives 24 + 20 + 18 + 28 = 90px. Only indicatorSize-1 gaps are counted, which
        // matches onDraw: the space it adds after the last bar is never drawn into.
        int width = config.getNormalWidth() * (indicatorSize - 1)
                + config.getSelectedWidth() + config.getIndicatorSpace() * (indicatorSize - 1)
                + ScreenUtil.dip2px(14);
        // 3dp above and 3dp below the bar height, matching the 3dp top offset used in onDraw.
        int height = config.getHeight() + ScreenUtil.dip2px(6);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int indicatorSize = config.getIndicatorSize();
        if (indicatorSize <= 1) {
            return;
        }
        // Starts at the 7dp left padding that onMeasure reserved.
        float left = ScreenUtil.dip2px(7);
        int normalWidth, selectedWidth;
        selectedWidth = config.getSelectedWidth();
        normalWidth = config.getNormalWidth();

        for (int i = 0; i < indicatorSize; i++) {
            if (config.getCurrentPosition() == i) {
                mPaint.setColor(config.getSelectedColor());
            } else {
                mPaint.setColor(config.getNormalColor());
            }

            int rectWidth;
            if (config.getCurrentPosition() == i) {
                rectWidth = selectedWidth;
            } else {
                rectWidth = normalWidth;
            }
            rectF.set(left, ScreenUtil.dip2px(3), left + rectWidth, config.getHeight() + ScreenUtil.dip2px(3));
            // Moves to the next bar's start using this bar's own width, so the wider selected bar
            // pushes the bars after it to the right.
            left += (rectWidth + config.getIndicatorSpace());
            canvas.drawRoundRect(rectF, config.getRadius(), config.getRadius(), mPaint);
        }
    }

}
