/*
 * Links the aspect back to the click logic: run ignores its argument, unpacks the stored
 * {activity, view, join point} state into BookFixToolsActivity.handleClick, and returns null.
 */
package com.garrora.publish.business.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FixToolsClickClosure extends AroundClosure {
    public FixToolsClickClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        BookFixToolsActivity.handleClick((BookFixToolsActivity)state[0],(View)state[1],(JoinPoint) state[2]);
        return null;
    }
}
