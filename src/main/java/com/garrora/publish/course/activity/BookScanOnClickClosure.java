/*
 * Wraps the activity, view and join point from BookScanActivity.onClick. run ignores its argument
 * and passes that stored state, by index, to handleOnClick.
 */
package com.garrora.publish.course.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookScanOnClickClosure extends AroundClosure {
    public BookScanOnClickClosure(Object[] _args) {
        super(_args);
    }

    @Override
    public Object run(Object[] args) {
        BookScanActivity.handleOnClick((BookScanActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
