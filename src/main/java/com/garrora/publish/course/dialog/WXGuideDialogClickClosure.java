/*
 * Carries the dialog, view and join point for the around advice in WXGuideDialog.onClick and, when
 * run, calls onClickBody with the array given to its constructor rather than the run argument.
 */
package com.garrora.publish.course.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXGuideDialogClickClosure extends AroundClosure {
    public WXGuideDialogClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        WXGuideDialog.onClickBody((WXGuideDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
