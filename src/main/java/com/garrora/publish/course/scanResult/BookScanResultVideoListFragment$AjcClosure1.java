/*
 * Closure holding the fragment, the clicked view and the join point in its state array; when the
 * click aspect runs it, it passes them to the fragment's click body and returns null.
 */
package com.garrora.publish.course.scanResult;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookScanResultVideoListFragment$AjcClosure1 extends AroundClosure {
    public BookScanResultVideoListFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BookScanResultVideoListFragment.onClick_aroundBody0((BookScanResultVideoListFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
