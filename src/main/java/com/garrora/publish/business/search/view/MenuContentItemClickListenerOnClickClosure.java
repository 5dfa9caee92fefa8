/*
 * When the click aspect proceeds, unpacks the listener, the clicked view and the join point packed
 * by MenuContentItemClickListener.onClick, runs onClickBody, and returns null.
 */
package com.garrora.publish.business.search.view;

import org.aspectj.runtime.internal.AroundClosure;

public class MenuContentItemClickListenerOnClickClosure extends AroundClosure {
   public MenuContentItemClickListenerOnClickClosure(Object[] args) { super(args); }
   public Object run(Object[] args) {
      MenuContentItemClickListener.onClickBody((MenuContentItemClickListener) this.state[0], (android.view.View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
      return null;
  }
}
