/*
 * Closure passed to the around advice in ErrorRetryClickListener.onClick; run ignores its args and
 * calls onClick_aroundBody0 with the listener, view and join point stored in state.
 */
package com.garrora.publish.common.utils.data;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ErrorRetryClickListenerAjcClosure1 extends AroundClosure {
   public ErrorRetryClickListenerAjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      ErrorRetryClickListener.onClick_aroundBody0((ErrorRetryClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
