/*
 * Closure carrying the arguments of a RlvClickListener click; when the around advice runs it, run
 * unpacks the listener, view and join point from its state and calls
 * RlvClickListener.onClickAround.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

class MySearchTitleView$RlvClickListener$OnClickClosure extends AroundClosure {
    public MySearchTitleView$RlvClickListener$OnClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        MySearchTitleView$RlvClickListener.onClickAround((MySearchTitleView$RlvClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
