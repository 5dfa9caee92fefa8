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
        OnFilterExpandClickListener.onClickAroundBody((OnFilterExpandClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
