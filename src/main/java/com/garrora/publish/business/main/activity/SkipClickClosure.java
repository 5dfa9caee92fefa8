/*
 * Lets the aspect run the skip action: run ignores its argument, unpacks the stored {listener,
 * view, join point} into SkipClickListener.handleClick, and returns null.
 */
package com.garrora.publish.business.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SkipClickClosure extends AroundClosure {
    public SkipClickClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        BookNewGuideActivity.SkipClickListener.handleClick((BookNewGuideActivity.SkipClickListener)this.state[0],(View)this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
