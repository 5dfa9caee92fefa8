/*
 * Closure carrying the arguments of a TextBoxClickListener click; when run, it unpacks the
 * listener, view and join point from its state and calls TextBoxClickListener.onClickAround.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

class MySearchTitleView$TextBoxClickListener$OnClickClosure extends AroundClosure {
    public MySearchTitleView$TextBoxClickListener$OnClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        MySearchTitleView$TextBoxClickListener.onClickAround((MySearchTitleView$TextBoxClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
