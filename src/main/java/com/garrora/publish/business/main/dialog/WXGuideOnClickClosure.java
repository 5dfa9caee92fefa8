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
        Object[] state = this.state;
        WXGuideActivationDialog.onClickBody((WXGuideActivationDialog)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
