/*
 * Holds one onClick call's arguments (the panel, the clicked View and the join point, in that
 * order) so AspectOnClick can run handleClick when it proceeds.
 */
package com.garrora.publish.video.player.control;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookVpTvProjectionView$ClickClosure extends AroundClosure {
    public BookVpTvProjectionView$ClickClosure(Object[] args) {
        super(args);
    }

    /**
     * Reads the values captured at construction, not the args parameter; it returns null because
     * onClick returns void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        BookVpTvProjectionView.handleClick((BookVpTvProjectionView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
