/*
 * Around-advice closure for the right arrow: run unpacks the listener, clicked view and join point
 * in that order and calls OnBackRightClickListener.onClickBody.
 */
package com.garrora.publish.business.main.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnBackRightClickClosure extends AroundClosure {
    public OnBackRightClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        OnBackRightClickListener.onClickBody((OnBackRightClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
