/*
 * AspectJ around-closure; run ignores its argument and unpacks the stored state (listener, view,
 * join point) in that order to call SureClickListener.onClickBody.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SureClickListenerAjcClosure1 extends AroundClosure { 
    public SureClickListenerAjcClosure1(Object[] args) { 
        super(args); 
    }

    @Override
    public Object run(Object[] args) {
        SureClickListener.onClickBody((SureClickListener)this.state[0],(View)this.state[1],(JoinPoint)this.state[2]);
        return null;
    } 
}
