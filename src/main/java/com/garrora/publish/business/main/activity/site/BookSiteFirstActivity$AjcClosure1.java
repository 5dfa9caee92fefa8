/*
 * Around closure whose state array holds the activity, the clicked view and the join point; run
 * ignores its argument and calls BookSiteFirstActivity.onClick_aroundBody0 with those three
 * entries.
 */
package com.garrora.publish.business.main.activity.site;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookSiteFirstActivity$AjcClosure1 extends AroundClosure {
    public BookSiteFirstActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BookSiteFirstActivity ajc$this = (BookSiteFirstActivity) this.state[0];
        View v = (View) this.state[1];
        BookSiteFirstActivity.onClick_aroundBody0(ajc$this, v, (JoinPoint) this.state[2]);
        return null;
    }
}
