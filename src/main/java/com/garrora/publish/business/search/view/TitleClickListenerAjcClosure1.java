/*
 * AspectJ around-closure; run ignores its argument and unpacks the stored state (listener, view,
 * join point) in that order to call TitleClickListener.onClickBody.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TitleClickListenerAjcClosure1 extends AroundClosure { 
    public TitleClickListenerAjcClosure1(Object[] args) { 
        super(args); 
    }

    @Override
    public Object run(Object[] args) {
        TitleClickListener.onClickBody((TitleClickListener)this.state[0],(View)this.state[1],(JoinPoint)this.state[2]);
        return null;
    } 
}
