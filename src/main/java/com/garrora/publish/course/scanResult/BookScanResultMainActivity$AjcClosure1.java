/*
 * Wraps the activity, clicked view and join point in its state array, so that when the click
 * aspect proceeds, run() executes the activity's onClick body.
 */
package com.garrora.publish.course.scanResult;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookScanResultMainActivity$AjcClosure1 extends AroundClosure {
    public BookScanResultMainActivity$AjcClosure1 (Object[] args) {
        super (args);
    }

    @Override
    public Object run (Object[] args) {
        Object[] state = this.state;
        BookScanResultMainActivity.onClick_aroundBody0 ((BookScanResultMainActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
