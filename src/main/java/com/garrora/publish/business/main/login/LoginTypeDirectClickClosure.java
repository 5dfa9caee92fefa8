/*
 * Bridges the one-key entry's click to the around advice: run unpacks the listener, view and join
 * point that onClick packed, in that order, and calls onClickBody, returning null.
 */
package com.garrora.publish.business.main.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginTypeDirectClickClosure extends AroundClosure {
    public LoginTypeDirectClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginActivity.LoginTypeDirectClickListener.onClickBody((LoginActivity.LoginTypeDirectClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
