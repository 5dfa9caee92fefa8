/*
 * Closure for MySearchTitleView's own clicks; run unpacks {view, clicked view, join point} from
 * its state and calls MySearchTitleView.onClickAround.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

class MySearchTitleView$OnClickClosure extends AroundClosure {
    public MySearchTitleView$OnClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        MySearchTitleView.onClickAround((MySearchTitleView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
