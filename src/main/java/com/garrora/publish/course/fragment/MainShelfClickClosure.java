/*
 * Replays a saved click for the around advice on MainShelfFragment: run ignores its args, casts
 * state[0], state[1] and state[2] to fragment, view and join point, and calls onClick_aroundBody0.
 */
package com.garrora.publish.course.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainShelfClickClosure extends AroundClosure {
    public MainShelfClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MainShelfFragment.onClick_aroundBody0((MainShelfFragment) this.state[0],(View) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
