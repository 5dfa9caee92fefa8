/*
 * Lets the click aspect run the real click body: run reads the listener, the clicked view and the
 * join point from state, in that order, and calls onClickAroundBody.
 */
package com.garrora.publish.business.search.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnFilterExpandClickClosure extends AroundClosure {
    public OnFilterExpandClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        OnFilterExpandClickListener.onClickAroundBody((OnFilterExpandClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
