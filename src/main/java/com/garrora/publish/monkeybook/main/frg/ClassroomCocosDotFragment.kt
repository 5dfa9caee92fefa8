/*
 * Wraps the ClassroomCocosDotFragment click body for around advice. The state array must hold the
 * fragment, the clicked view and the join point, in that order.
 */
package com.garrora.publish.monkeybook.main.frg

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Around-advice closure that forwards to the original click body.
 */
class `ClassroomCocosDotFragment$AjcClosure1`(os: Array<Any?>?) : AroundClosure(os) {

    override fun run(os: Array<Any?>?): Any? {
        val state = this.state
        // A different slot order fails with a ClassCastException, and run always returns null.
        ClassroomCocosDotFragment.onClick_aroundBody0(
            state[0] as ClassroomCocosDotFragment,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
