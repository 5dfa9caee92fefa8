/*
 * Closure handed to the AspectOnClick around advice; when the aspect proceeds, run unpacks the
 * saved state and forwards the click to CommonCheckUserRoleDialog.handleClick.
 */
package com.garrora.publish.course.dialog;

import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        // The run arguments are ignored; everything comes from the array given to the constructor,
        // and null is always returned.
        com.garrora.publish.course.dialog.CommonCheckUserRoleDialog
                dialog = (com.garrora.publish.course.dialog.CommonCheckUserRoleDialog)this.state[0];
        android.view.View v = (android.view.View)this.state[1];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint)this.state[2];
        com.garrora.publish.course.dialog.CommonCheckUserRoleDialog.handleClick(dialog,v,joinPoint);
        return null;
    }
}
