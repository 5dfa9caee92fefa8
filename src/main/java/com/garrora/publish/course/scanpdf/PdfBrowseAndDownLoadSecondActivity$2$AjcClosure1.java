/*
 * Closure that lets the click advice proceed: run unpacks the listener, view and join point from
 * state and calls the listener's onClick body, returning null.
 */
package com.garrora.publish.course.scanpdf;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PdfBrowseAndDownLoadSecondActivity$2$AjcClosure1 extends AroundClosure {
    public PdfBrowseAndDownLoadSecondActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PdfBrowseAndDownLoadSecondActivity$2.onClick_aroundBody0((PdfBrowseAndDownLoadSecondActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
