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
        Object[] state = (Object[])this.state;
        BookNewGuideActivity.ExperienceClickListener.handleClick((BookNewGuideActivity.ExperienceClickListener)state[0],(View)state[1],(JoinPoint) state[2]);
        return null;
    }
}
