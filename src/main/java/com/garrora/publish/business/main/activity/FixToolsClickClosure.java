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
        BookFixToolsActivity.handleClick((BookFixToolsActivity)this.state[0],(View)this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
