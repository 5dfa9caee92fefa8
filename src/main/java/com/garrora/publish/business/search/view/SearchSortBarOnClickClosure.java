/*
 * When the click aspect proceeds, runs SearchSortBar.onClickBody with the bar, clicked view and
 * join point packed by onClick, and returns null.
 */
package com.garrora.publish.business.search.view;

import org.aspectj.runtime.internal.AroundClosure;

public class SearchSortBarOnClickClosure extends AroundClosure {
   public SearchSortBarOnClickClosure(Object[] args) { super(args); }
   public Object run(Object[] args) {
      SearchSortBar.onClickBody((SearchSortBar) this.state[0], (android.view.View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
      return null;
  }
}
