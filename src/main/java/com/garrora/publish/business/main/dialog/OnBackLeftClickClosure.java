/*
 * Around-advice closure for the left arrow: run unpacks the listener, clicked view and join point
 * in that order and calls OnBackLeftClickListener.onClickBody.
 */
package com.garrora.publish.business.main.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnBackLeftClickClosure extends AroundClosure {
    public OnBackLeftClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        OnBackLeftClickListener.onClickBody((OnBackLeftClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
