/*
 * AspectJ around-closure that unpacks the stored dialog, view and join point and passes them to
 * CommonSelectPhotoDialog.onClickAroundBody.
 */
package com.garrora.publish.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CommonSelectPhotoDialog.onClickAroundBody((CommonSelectPhotoDialog) this.state[0], (View) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
