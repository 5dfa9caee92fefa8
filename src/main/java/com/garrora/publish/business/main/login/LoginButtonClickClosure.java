/*
 * Bridges the login button's click to the around advice: run casts the packed listener, view and
 * join point back in onClick's order and calls onClickBody, returning null.
 */
package com.garrora.publish.business.main.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginButtonClickClosure extends AroundClosure {
    public LoginButtonClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LoginActivity.LoginButtonClickListener.onClickBody((LoginActivity.LoginButtonClickListener) this.state[0],
                (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
