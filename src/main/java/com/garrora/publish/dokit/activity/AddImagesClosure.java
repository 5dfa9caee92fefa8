/*
 * An around closure for the add click. run takes the listener, view and join point from state
 * indices 0, 1 and 2, in the order AddImagesClickListener.onClick stores them. It passes them to
 * handleClick and returns null.
 */
package com.garrora.publish.dokit.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddImagesClosure extends AroundClosure {

    public AddImagesClosure( Object[] state ) {
        super( state );
    }

    public Object run(Object[] args) {
        AddImagesClickListener.handleClick((AddImagesClickListener) this.state[0], ((View) this.state[1]), (JoinPoint) this.state[2]);
    
        return null;
    }
    

}
