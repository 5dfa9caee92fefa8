/*
 * Around closure for the back-view click: run ignores its arguments and passes the activity, view
 * and join point stored at construction to handleBackClick.
 */
package com.garrora.publish.course.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookVideoTestActivity$AjcClosure1 extends AroundClosure {
    public BookVideoTestActivity$AjcClosure1(Object[] it) {
        super(it);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BookVideoTestActivity.handleBackClick((BookVideoTestActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
