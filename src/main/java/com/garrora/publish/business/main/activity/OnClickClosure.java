/*
 * Holds the activity, view and join point so the click aspect can run the real handler; run
 * ignores its own argument and replays those stored values.
 */
package com.garrora.publish.business.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PerfectPersonalInformationDialogActivity.onClickAroundBody((PerfectPersonalInformationDialogActivity)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }

}
