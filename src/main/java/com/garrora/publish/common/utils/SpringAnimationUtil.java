/*
 * Animates one property of one view with a spring that runs from a fixed start value to a fixed
 * end value. An optional listener is called when the animation ends. init builds the
 * SpringAnimation with no bounce and low stiffness and attaches the end listener. startAnim builds
 * the animation lazily if init was never called, then starts it. Each init call creates a new
 * animation object; this class does not cancel an earlier one.
 */
package com.garrora.publish.common.utils;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * Springs one view property from a start value to an end value; init prepares, startAnim runs.
 */
public class SpringAnimationUtil {

    public interface OnAnimEndListener {
        void onAnimEnd();
    }

    private final View view;
    private final DynamicAnimation.ViewProperty property;
    private final float startValue;
    private final float endValue;
    private final OnAnimEndListener listener;
    private SpringAnimation springAnimation;

    public SpringAnimationUtil(View view, DynamicAnimation.ViewProperty property, float startValue, float endValue, OnAnimEndListener listener) {
        this.view = view;
        this.property = property;
        this.startValue = startValue;
        this.endValue = endValue;
        this.listener = listener;
    }

    public void init() {
        // DAMPING_RATIO_NO_BOUNCY is critical damping, so the value settles on endValue without
        // overshoot.
        SpringForce force = new SpringForce(endValue)
                .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_LOW);
        springAnimation = new SpringAnimation(view, property).setSpring(force).setStartValue(startValue);
        // The canceled flag is ignored, so the listener fires both when the spring settles and
        // when it is cancelled.
        springAnimation.addEndListener((animation, canceled, value, velocity) -> {
            if (listener != null) {
                listener.onAnimEnd();
            }
        });
    }

    /**
     * SpringAnimation.start must be called on the main thread, so startAnim inherits that rule.
     */
    public void startAnim() {
        if (springAnimation == null) {
            init();
        }
        springAnimation.start();
    }
}
