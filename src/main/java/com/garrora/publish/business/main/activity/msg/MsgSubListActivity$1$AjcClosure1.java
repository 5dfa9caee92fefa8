/*
 * Wraps the back-click body as an AspectJ around-closure; run unpacks listener, view and join
 * point from the stored state array and calls onClick_aroundBody0.
 */
package com.garrora.publish.business.main.activity.msg;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MsgSubListActivity$1$AjcClosure1 extends AroundClosure {
    public MsgSubListActivity$1$AjcClosure1 (Object[] args){
        super(args);
    }
    public Object run (Object[] args){
        Object[] state = ((Object[]) this.state);
        MsgSubListActivity$1.onClick_aroundBody0((MsgSubListActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
