/*
 * Shows adapter items one at a time as a vertical ticker using two inflated child views that take
 * turns. While one slides up out of sight, the other is refreshed with the next item and slides up
 * into place. setMarqueeLayoutAdapter starts the cycle and needs a non-null adapter, since
 * inflating the children reads its layout id. Each time the incoming animation ends, its listener
 * triggers the next step, so the loop runs until the animations are cleared, as on detach.
 * curTipIndex counts items shown, and its parity picks which child gets the next item.
 */
package com.garrora.publish.business.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.garrora.publish.widget.marquess.MarqueeLayoutAdapter;

public class MarqueeLayoutView extends FrameLayout {
    private int curTipIndex = 0;

    private View tipOut;
    private View tipIn;
    private MarqueeLayoutAdapter marqueeLayoutAdapter;
    private long lastTimeMillis;
    Context mContext;

    public MarqueeLayoutView(Context context) {
        super(context);
        this.mContext = context;
    }

    public MarqueeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public MarqueeLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    private void initTipFrame() {
        tipOut = newTextView();
        tipIn = newTextView();
        addView(tipIn);
        addView(tipOut);
    }

    private View newTextView() {
        return LayoutInflater.from(mContext).inflate(marqueeLayoutAdapter.getItemLayoutId(), null, false);
    }

    public void setMarqueeLayoutAdapter(MarqueeLayoutAdapter marqueeLayoutAdapter) {
        this.marqueeLayoutAdapter = marqueeLayoutAdapter;

        // Order matters: clearAnimation stops a cycle already running and the old children are
        // removed before new ones are made, and children and animations must exist before the
        // first tip is filled. With three items, updateTip shows item 0 on tipOut and leaves the
        // index at 1; the odd index then makes tipIn show item 1 and slide in.
        clearAnimation();
        removeAllViews();
        initTipFrame();
        initAnimation();
        curTipIndex = 0;
        updateTip(tipOut);
        updateTipAndPlayAnimation();
    }

    private Animation animOut;
    private Animation animIn;


    private static final int ANIM_DURATION = 1000;

    /**
     * 动画与动画之间的停顿时间
     */
    private static final int ANIM_DELAYED_MILLIONS = 1000;

    /**
     * 统一设置动画效果
     */
    private void initAnimation() {
        // Offsets are fractions of the view's own height: out moves from 0 to -1, up by one
        // height, and in moves from 1, one height below, to 0.
        animOut = newAnimation(0f, -1f);
        animIn = newAnimation(1f, 0f);
        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the incoming animation drives the loop; both share duration and start
                // offset, so the outgoing one finishes at the same moment.
                updateTipAndPlayAnimationWithCheck();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * @param fromYValue 详情看（{@link Animation#initialize}）源码
     * @param toYValue   详情看（{@link Animation#initialize}）源码
     * @return 返回{@link Animation}
     */
    private Animation newAnimation(float fromYValue, float toYValue) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue);
        anim.setDuration(ANIM_DURATION);
        // Each step waits ANIM_DELAYED_MILLIONS before moving for ANIM_DURATION, so one item stays
        // about two seconds.
        anim.setStartOffset(ANIM_DELAYED_MILLIONS);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    private void updateTipAndPlayAnimationWithCheck() {
        lastTimeMillis = System.currentTimeMillis();
        updateTipAndPlayAnimation();
    }

    /**
     * 偶数时更新tipOut并让其滑入、tipIn滑出；
     * 奇数时更新tipIn并让其滑入、tipOut滑出
     */
    private void updateTipAndPlayAnimation() {
        try {
            // A single item is shown once by setMarqueeLayoutAdapter and never animated; with no
            // data neither child is filled.
            if (checkDataIllegal() || marqueeLayoutAdapter.getmDatas().size() == 1) return;

            if (tipOut == null
                    || tipIn == null)
                return;

            if (curTipIndex % 2 == 0) {
                updateTip(tipOut);
                tipIn.startAnimation(animOut);
                tipOut.startAnimation(animIn);
                bringChildToFront(tipIn);
            } else {
                updateTip(tipIn);
                tipOut.startAnimation(animOut);
                tipIn.startAnimation(animIn);
                bringChildToFront(tipOut);
            }
        } catch (Exception e) {

        }

    }

    private boolean checkDataIllegal() {
        return marqueeLayoutAdapter == null
                || marqueeLayoutAdapter.getmDatas() == null
                || marqueeLayoutAdapter.getmDatas().size() == 0;
    }

    private void updateTip(View view) {
        if (view == null) return;

        if (checkDataIllegal()) return;

        // The post-increment reads the count and then advances it; with size 3, counts 3 and 4 map
        // to items 0 and 1. If the int overflows, the remainder turns negative and the range check
        // skips the update.
        int index = curTipIndex++ % marqueeLayoutAdapter.getmDatas().size();
        if (index > -1 && index < marqueeLayoutAdapter.getmDatas().size())
            marqueeLayoutAdapter.updateView(view, index, marqueeLayoutAdapter.getmDatas().get(index));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
    }

    @Override
    public void clearAnimation() {
        if (tipOut != null) tipOut.clearAnimation();
        if (tipIn != null) tipIn.clearAnimation();

        if (animOut != null) animOut.cancel();
        if (animIn != null) animIn.cancel();
    }

}
