/*
 * Holds the state array of listener, view and join point so AspectOnClick can run the test-paper
 * button's click body; run ignores its argument and forwards the stored state to
 * onClick_aroundBody0.
 */
package com.garrora.publish.business.main.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCardRecyclerViewAdapter$1$AjcClosure1 extends AroundClosure {
    public MyCardRecyclerViewAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyCardRecyclerViewAdapter$1.onClick_aroundBody0((MyCardRecyclerViewAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
