/*
 * Bridges the send-code click to the around advice: run casts the packed listener, view and join
 * point back in onClick's order and calls onClickBody, returning null.
 */
package com.garrora.publish.business.main.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendCodeClickClosure extends AroundClosure {
    public SendCodeClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginActivity.SendCodeClickListener.onClickBody((LoginActivity.SendCodeClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
