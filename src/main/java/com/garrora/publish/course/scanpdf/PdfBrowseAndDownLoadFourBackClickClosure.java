/*
 * Adapts the last screen's back click for the around advice. When the advice proceeds, run unpacks
 * the listener, view and join point stored at construction and calls onBackClick, which finishes
 * the activity.
 */
package com.garrora.publish.course.scanpdf;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PdfBrowseAndDownLoadFourBackClickClosure extends AroundClosure {

    public PdfBrowseAndDownLoadFourBackClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        PdfBrowseAndDownLoadFourBackClickListener.onBackClick((PdfBrowseAndDownLoadFourBackClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
