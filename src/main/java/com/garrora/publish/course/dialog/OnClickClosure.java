/*
 * Closure handed to the AspectOnClick around advice; when the aspect proceeds, run unpacks the
 * saved state and forwards the click to CommonCheckUserRoleDialog.handleClick.
 */
package com.garrora.publish.course.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // The run arguments are ignored; everything comes from the array given to the constructor,
        // and null is always returned.
        CommonCheckUserRoleDialog.handleClick((CommonCheckUserRoleDialog)this.state[0],(View)this.state[1],(JoinPoint)this.state[2]);
        return null;
    }
}
