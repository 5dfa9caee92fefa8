/*
 * Holds the view, the clicked view and the join point captured in onClick, so the click aspect can
 * later run BookVpDefinitionView.handleClick through run.
 */
package com.garrora.publish.video.player.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookVpDefinitionViewClickClosure extends AroundClosure {

    public BookVpDefinitionViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        BookVpDefinitionView.handleClick((BookVpDefinitionView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
