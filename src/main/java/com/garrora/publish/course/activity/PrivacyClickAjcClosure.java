/*
 * An AspectJ around-closure whose run unpacks the state as listener, view and join point, in the
 * order onClick builds it, and invokes onClickBody.
 */
package com.garrora.publish.course.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivacyClickAjcClosure extends AroundClosure {
    public PrivacyClickAjcClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PrivacyClickListener.onClickBody((PrivacyClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
