/*
 * Around closure carrying the activity, clicked view and join point in its state array; run
 * ignores its argument and calls BookSiteSecondActivity.onClick_aroundBody0 with them.
 */
package com.garrora.publish.business.main.activity.site;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookSiteSecondActivity$AjcClosure1 extends AroundClosure {
    public BookSiteSecondActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BookSiteSecondActivity ajc$this = (BookSiteSecondActivity) this.state[0];
        View v = (View) this.state[1];
        BookSiteSecondActivity.onClick_aroundBody0(ajc$this, v, (JoinPoint) this.state[2]);
        return null;
    }
}
