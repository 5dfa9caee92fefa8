/*
 * Holds the click listener, clicked view and join point in its state array, and on run passes them
 * back into the click body of BookVpSeekBarBubbleMonkeyContainerView$BubbleClick, always returning null.
 */
package com.garrora.publish.video.player.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookVpSeekBarBubbleMonkeyContainerView$3$AjcClosure1 extends AroundClosure {
   public BookVpSeekBarBubbleMonkeyContainerView$3$AjcClosure1(Object[] closureState) {
      super(closureState);
   }

   @Override
   public Object run(Object[] args) {
      Object[] closureState = this.state;
      // Invokes the original click body with the listener, clicked view and join point
      BookVpSeekBarBubbleMonkeyContainerView$BubbleClick.onClick_aroundBody0((BookVpSeekBarBubbleMonkeyContainerView$BubbleClick) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
      return null;
   }
}
