/*
 * Wraps the saved click state as an AroundClosure so that when the advice calls run, the real
 * click body replays with the view, clicked view and join point; run ignores its args and returns
 * null.
 */
package com.garrora.publish.video.player.control;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopOnClickClosure extends AroundClosure {
    public ShopOnClickClosure(Object[] state) { super(state); }
    public  Object  run(Object[] args) {
        BookVpShopControlView.onClickAroundBody((BookVpShopControlView) state[0], (View) state[1],  (JoinPoint) state[2]);
        return null;
    }
}
