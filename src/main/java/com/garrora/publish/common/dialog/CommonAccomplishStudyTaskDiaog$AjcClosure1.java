/*
 * Closure that CommonAccomplishStudyTaskDiaog.onClick hands to the around advice; running it
 * performs the click through handleOnClick.
 */
package com.garrora.publish.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonAccomplishStudyTaskDiaog$AjcClosure1 extends AroundClosure {
   public CommonAccomplishStudyTaskDiaog$AjcClosure1(Object[] state) {
      super(state);
   }

   /**
    * args is ignored; the state array is read by position.
    */
   public Object run(Object[] args) {
      Object[] state = this.state;
      CommonAccomplishStudyTaskDiaog.handleOnClick((CommonAccomplishStudyTaskDiaog)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
