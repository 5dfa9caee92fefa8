/*
 * Replays a saved click for the around advice: run ignores its args and passes state[0] as
 * listener, state[1] as view and state[2] as join point to BookVideoPlayClickListener.handleClick,
 * returning null.
 */
package com.garrora.publish.course.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookVideoPlayClickClosure extends AroundClosure {
    public BookVideoPlayClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BookVideoPlayClickListener.handleClick((BookVideoPlayClickListener) this.state[0],(View) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
