/*
 * The closure the around advice runs to continue a semi-close click; run unpacks the stored
 * listener, view and join point and calls SemiCloseClickListener.closeSemiQuestion.
 */
package com.garrora.publish.business.player.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SemiCloseClickClosure extends AroundClosure {
  public SemiCloseClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    SemiCloseClickListener.closeSemiQuestion((SemiCloseClickListener) this.state[0],(View) this.state[1],(JoinPoint) this.state[2]);
    return null;

  }
}
