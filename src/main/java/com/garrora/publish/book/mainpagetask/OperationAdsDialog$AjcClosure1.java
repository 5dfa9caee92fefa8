/*
 * Stores the array {dialog, view, join point} passed to its constructor. When run, it ignores its
 * argument and replays that stored array into OperationAdsDialog.onClick_aroundBody0, then returns
 * null.
 */
package com.garrora.publish.book.mainpagetask;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OperationAdsDialog$AjcClosure1
  extends AroundClosure
{
  public OperationAdsDialog$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    args = this.state;
    OperationAdsDialog.onClick_aroundBody0((OperationAdsDialog)args[0], (View)args[1], (JoinPoint)args[2]);
    return null;
  }
}
