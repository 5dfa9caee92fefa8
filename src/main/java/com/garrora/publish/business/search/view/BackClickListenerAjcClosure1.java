/*
 * AspectJ around-closure; run ignores its argument and unpacks the state array captured at
 * construction (listener, view, join point) to call BackClickListener.onClickBody.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickListenerAjcClosure1 extends AroundClosure { 
    public BackClickListenerAjcClosure1(Object[] args) { 
        super(args); 
    }

    @Override
    public Object run(Object[] args) {
        BackClickListener.onClickBody((BackClickListener)this.state[0],(View)this.state[1],(JoinPoint)this.state[2]);
        return null;
    } 
}
