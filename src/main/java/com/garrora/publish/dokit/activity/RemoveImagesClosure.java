/*
 * An AspectJ around closure for the remove click. run reads the listener, view and join point from
 * state indices 0, 1 and 2, as onClick packs them. It then calls handleClick and returns null.
 */
package com.garrora.publish.dokit.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemoveImagesClosure extends AroundClosure {

    public RemoveImagesClosure( Object[] state ) {
        super( state );
    }

    public Object run(Object[] args) {
        RemoveImagesClickListener.handleClick((RemoveImagesClickListener) this.state[0], ((View) this.state[1]), (JoinPoint) this.state[2]);
    
        return null;
    }
    

}
