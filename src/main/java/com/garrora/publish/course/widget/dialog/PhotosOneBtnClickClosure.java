/*
 * Holds the dialog, view and join point packed by CommonPhotosOneBtnDialog.onClick. When the
 * around-advice proceeds, run unpacks them by index and calls handleClick.
 */
package com.garrora.publish.course.widget.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotosOneBtnClickClosure extends AroundClosure {
    public PhotosOneBtnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CommonPhotosOneBtnDialog.handleClick((CommonPhotosOneBtnDialog) this.state[0],(View) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
