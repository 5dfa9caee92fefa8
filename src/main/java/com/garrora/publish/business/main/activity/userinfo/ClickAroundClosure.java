/*
 * Carries one click's state into the around advice; run unpacks the activity, view and join point
 * by position and calls handleClick.
 */
package com.garrora.publish.business.main.activity.userinfo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickAroundClosure extends AroundClosure {
    public ClickAroundClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] initState){
        // Reads the array given at construction, not initState, so the slots must match onClick's
        // order.
        BookUserInfoEditActivity.handleClick((BookUserInfoEditActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
