/*
 * Carries one click into the AspectOnClick around advice; proceeding it calls
 * FeedbackDrawerView.handleClick.
 */
package com.garrora.publish.course.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State order matches onClick: drawer view, clicked view, join point.
        FeedbackDrawerView.handleClick((FeedbackDrawerView) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
