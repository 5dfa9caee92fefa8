/*
 * Holds the control view, the clicked View and the join point as closure state; run ignores its
 * argument and calls BookVpCommonControlView.onClickAroundBody with that state, returning null.
 */
package com.garrora.publish.video.player.control;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookVpCommonControlViewClickClosure extends AroundClosure {

    public BookVpCommonControlViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BookVpCommonControlView.onClickAroundBody((BookVpCommonControlView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
