/*
 * Carries the dialog, clicked view and join point packed by CommonIntelOneBtnDialog.onClick. When
 * the around-advice proceeds, run unpacks them by index and calls handleClick.
 */
package com.garrora.publish.course.widget.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IntelOneBtnClickClosure extends AroundClosure {
    public IntelOneBtnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CommonIntelOneBtnDialog.handleClick((CommonIntelOneBtnDialog) this.state[0],(View) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
