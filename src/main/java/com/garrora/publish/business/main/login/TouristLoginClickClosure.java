/*
 * Bridges the tourist login click to the around advice: run unpacks the listener, view and join
 * point that onClick packed, in that order, and calls onClickBody, returning null.
 */
package com.garrora.publish.business.main.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TouristLoginClickClosure extends AroundClosure {
    public TouristLoginClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LoginActivity.TouristLoginClickListener.onClickBody((LoginActivity.TouristLoginClickListener) this.state[0],
                (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
