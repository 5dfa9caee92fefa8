/*
 * When the click aspect proceeds, unpacks the view, the clicked view and the join point that
 * SearchFilterMenuContentView.onClick packed into state, runs onClickBody, and returns null.
 */
package com.garrora.publish.business.search.view;

import org.aspectj.runtime.internal.AroundClosure;

public class SearchFilterMenuContentViewOnClickClosure extends AroundClosure {
   public SearchFilterMenuContentViewOnClickClosure(Object[] args) { super(args); }
   public Object run(Object[] args) {
      SearchFilterMenuContentView.onClickBody((SearchFilterMenuContentView) this.state[0], (android.view.View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
      return null;
  }
}
