/*
 * Closure that CommonActivateMonthlyPackageDialog.onClick hands to the around advice; running it
 * performs the click through handleOnClick.
 */
package com.garrora.publish.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonActivateMonthlyPackageDialog$AjcClosure1 extends AroundClosure {
   public CommonActivateMonthlyPackageDialog$AjcClosure1(Object[] state) {
      super(state);
   }

   /**
    * args is ignored; dialog, view and join point come from state positions 0 to 2.
    */
   public Object run(Object[] args) {
      Object[] state = this.state;
      CommonActivateMonthlyPackageDialog.handleOnClick((CommonActivateMonthlyPackageDialog)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
