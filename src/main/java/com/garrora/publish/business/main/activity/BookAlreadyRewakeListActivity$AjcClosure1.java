/*
 * AspectJ around closure for onClick. run unpacks the state array as activity, view and join
 * point, in the order onClick built it, and calls onClick_aroundBody0.
 */
package com.garrora.publish.business.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookAlreadyRewakeListActivity$AjcClosure1 extends AroundClosure {
    public BookAlreadyRewakeListActivity$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        BookAlreadyRewakeListActivity.onClick_aroundBody0((BookAlreadyRewakeListActivity) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
