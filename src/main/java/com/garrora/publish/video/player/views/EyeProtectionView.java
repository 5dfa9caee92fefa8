/*
 * Shows a warm-tinted overlay and can sweep it across the view with a horizontal translation
 * animation. The inner view's width is captured once from a global layout pass, and until it is
 * known, the show and hide calls only toggle visibility. The view starts INVISIBLE, and its tint
 * comes from getFilterColor(30). getFilterColor scales each colour channel and the alpha by a
 * clamped percentage.
 */
package com.garrora.publish.video.player.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.AnimationUtil;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.utils.BookVideoTrackUtil;

public class EyeProtectionView extends ConstraintLayout {
    private final String TAG = this.getClass().getSimpleName();
    private ConstraintLayout eyeProtectionView;
    /**
     * Stays -1 until the first layout with a positive width; the show methods check for -1 to
     * decide whether they can animate.
     */
    private float animationWidth = -1;
    private Context mContext;

    public EyeProtectionView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public EyeProtectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public EyeProtectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.video_vp_eye_protection_view, this);
        eyeProtectionView = findViewById(R.id.eye_protection);
        eyeProtectionView.setBackgroundColor(getFilterColor(30));
        initAnimation();
        setEyeProtectionViewGone();
    }

    private void initAnimation() {
        ViewTreeObserver viewTreeObserver = eyeProtectionView.getViewTreeObserver();
        if(viewTreeObserver != null){
            // The listener removes itself only once the width is positive, so zero-width layouts
            // keep it listening; it removes itself from this view's current observer.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(eyeProtectionView != null){
                        animationWidth = eyeProtectionView.getWidth();
                        if (animationWidth > 0) {
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
    }


    public void setEyeProtectionViewGone() {
        setVisibility(INVISIBLE);
    }

    /**
     * Showing makes the view VISIBLE and moves the inner view's translation from -width to +width
     * over 2000 ms; hiding sets INVISIBLE straight away. The tracking event is recorded only when
     * the width is already known.
     */
    public void setAllVisibilityShow(boolean showFlag) {
        BookLogger.d(TAG, "setAllVisibilityShow== " + showFlag);
        if (animationWidth == -1) {
            setVisibility(showFlag ? VISIBLE : INVISIBLE);
            return;
        }
        if (eyeProtectionView == null) {
            return;
        }
        if (animatorListenerAdapter == null) {
            initAnimationListener();
        }
        BookLogger.d(TAG, "speedRvLayout.getTranslationX()==" + eyeProtectionView.getTranslationX());
        BookLogger.d(TAG, "animationWidth==" + animationWidth);
        if (showFlag) {
            setVisibility(VISIBLE);
            AnimationUtil.trainsAnimation(eyeProtectionView, -animationWidth, animationWidth, 2000L);
        } else {
            setVisibility(INVISIBLE);
        }
        BookVideoTrackUtil.hmkVideoEyeProtection();
    }


    /**
     * Same as setAllVisibilityShow but with a duration from the caller and no tracking event.
     */
    public void setAllVisibilityShowFast(boolean showFlag, int animduration) {
        BookLogger.e(TAG, "setAllVisibilityShow== " + showFlag);
        if (animationWidth == -1) {
            setVisibility(showFlag ? VISIBLE : INVISIBLE);
            return;
        }
        if (eyeProtectionView == null) {
            return;
        }
        if (animatorListenerAdapter == null) {
            initAnimationListener();
        }
        BookLogger.e(TAG, "speedRvLayout.getTranslationX()==" + eyeProtectionView.getTranslationX());
        BookLogger.e(TAG, "animationWidth==" + animationWidth);
        if (showFlag) {
            setVisibility(VISIBLE);
            AnimationUtil.trainsAnimation(eyeProtectionView, -animationWidth, animationWidth, animduration);
        } else {
            setVisibility(INVISIBLE);
        }

    }

    private AnimatorListenerAdapter animatorListenerAdapter;

    private void initAnimationListener() {
        animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                BookLogger.e(TAG, "initAnimationListener--onAnimationEnd");
                setVisibility(INVISIBLE);
            }
        };
    }

    /**
     * Clamps the percent to [10, 80] and uses p/80 as a factor: r falls from 200 toward 10, g from
     * 180 toward 10, b from 60 toward 0, and alpha rises to 180. For 30 the factor is 0.375,
     * giving r 128, g 116, b 37 and alpha 67, because the int casts truncate.
     */
    public int getFilterColor(int blueFilterPercent) {
        if (blueFilterPercent >= 80) {
            blueFilterPercent = 80;
        }
        if (blueFilterPercent < 10) {
            blueFilterPercent = 10;
        }
        float r = 200;
        float g = 180;
        float b = 60;
        float Alpha = 180f;
        r = (r - (r - 10) * (blueFilterPercent / 80f));
        g = g - (g - 10) * (blueFilterPercent / 80f);
        b = (b - b * (blueFilterPercent / 80f));
        Alpha = (Alpha * (blueFilterPercent / 80f));
        return Color.argb((int) Alpha, (int) r, (int) g, (int) b);
    }
}
