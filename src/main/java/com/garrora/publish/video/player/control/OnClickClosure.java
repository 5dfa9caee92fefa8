/*
 * Carries the click state so AspectOnClick's around advice can run the view's own click body when
 * it proceeds.
 */
package com.garrora.publish.video.player.control;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
            
public OnClickClosure(Object[] args) {
super(args);
}

@Override
public Object run(Object[] args) {
// state holds the view, the clicked View and the join point, in the order onClick packed them.
BookVpControlBaseView.onClickAroundBody((BookVpControlBaseView) state[0], (View) state[1], (JoinPoint) state[2]);
return null;
}
}
