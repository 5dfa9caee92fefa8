/*
 * Around-advice closure for the guide dialog: run unpacks the dialog, clicked view and join point
 * in that order and calls WXGuideActivationDialog.onClickBody.
 */
package com.garrora.publish.business.main.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXGuideOnClickClosure extends AroundClosure {
    public WXGuideOnClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        WXGuideActivationDialog.onClickBody((WXGuideActivationDialog)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
