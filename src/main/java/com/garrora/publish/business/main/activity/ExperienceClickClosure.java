/*
 * Lets the aspect run the "experience now" action: run ignores its argument, unpacks the stored
 * {listener, view, join point} into ExperienceClickListener.handleClick, and always returns null.
 */
package com.garrora.publish.business.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExperienceClickClosure extends AroundClosure {
    public ExperienceClickClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        BookNewGuideActivity.ExperienceClickListener.handleClick((BookNewGuideActivity.ExperienceClickListener)this.state[0],(View)this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
