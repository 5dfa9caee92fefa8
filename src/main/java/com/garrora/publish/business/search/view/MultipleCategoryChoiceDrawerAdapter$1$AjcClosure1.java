/*
 * Holds the listener, view and join point in state, in that order. When the around advice
 * proceeds, run unpacks them and calls onClick_aroundBody0, the real click body, and returns null
 * because that body is void.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MultipleCategoryChoiceDrawerAdapter$1$AjcClosure1 extends AroundClosure {
    public MultipleCategoryChoiceDrawerAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MultipleCategoryChoiceDrawerAdapter$1.onClick_aroundBody0((MultipleCategoryChoiceDrawerAdapter$1) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
