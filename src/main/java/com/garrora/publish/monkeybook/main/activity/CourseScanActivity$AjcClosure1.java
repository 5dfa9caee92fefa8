/*
 * Wraps the activity, the clicked view and the join point for the AspectOnClick around advice. run
 * unpacks them from state, calls onClick_aroundBody0 and returns null.
 */
package com.garrora.publish.monkeybook.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CourseScanActivity$AjcClosure1 extends AroundClosure {
    public CourseScanActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CourseScanActivity.onClick_aroundBody0((CourseScanActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
