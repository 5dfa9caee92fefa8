/*
 * Holds a listener, view and join point array as an around closure; run ignores its own args,
 * unpacks the stored state in that order and calls DirectLoginTouristListener.onClickBody,
 * returning null.
 */
package com.garrora.publish.business.main.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DirectLoginTouristListenerAjcClosure1 extends AroundClosure {
    public DirectLoginTouristListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DirectLoginTouristListener.onClickBody((DirectLoginTouristListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
