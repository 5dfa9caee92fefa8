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
        LoginActivity.SendCodeClickListener.onClickBody((LoginActivity.SendCodeClickListener) this.state[0],
                (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
