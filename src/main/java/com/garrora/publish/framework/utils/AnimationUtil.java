/*
 * Runs a one-shot horizontal slide by animating the view's translationX from fromX to toX over
 * duration milliseconds. The optional listener is attached before start, so it also receives the
 * start callback.
 */
package com.garrora.publish.framework.utils;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 平移动画
 */
public class AnimationUtil {

    public static void trainsAnimation(View view, float fromX, float toX, long duration) {
        trainsAnimation(view, fromX, toX, duration, null);
    }

    public static void trainsAnimation(View view, float fromX, float toX, long duration, AnimatorListenerAdapter listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
