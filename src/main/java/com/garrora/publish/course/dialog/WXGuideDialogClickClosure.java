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
        WXGuideDialog.onClickBody((WXGuideDialog) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
