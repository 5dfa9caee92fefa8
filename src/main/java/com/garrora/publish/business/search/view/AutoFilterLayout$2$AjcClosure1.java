/*
 * Runs AutoFilterLayout$2.onClickBody with the listener, clicked view and join point taken from
 * its state array in that order, and returns null.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoFilterLayout$2$AjcClosure1 extends AroundClosure {
    public AutoFilterLayout$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AutoFilterLayout$2.onClickBody((AutoFilterLayout$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
