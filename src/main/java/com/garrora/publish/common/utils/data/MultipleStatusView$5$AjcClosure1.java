/*
 * Closure passed to the around advice in MultipleStatusView$5.onClick; run ignores its args and
 * calls onClick_aroundBody0 with the listener, view and join point stored in state.
 */
package com.garrora.publish.common.utils.data;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MultipleStatusView$5$AjcClosure1 extends AroundClosure {
   public MultipleStatusView$5$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      MultipleStatusView$5.onClick_aroundBody0((MultipleStatusView$5)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
