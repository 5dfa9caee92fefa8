/*
 * Around-advice closure for ClassroomVideoFragment clicks. The state slots zero, one and two must
 * hold the fragment, the clicked view and the join point.
 */
package com.garrora.publish.monkeybook.main.frg

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Around-advice closure that forwards to the original click body.
 */
class `ClassroomVideoFragment$AjcClosure1`(os: Array<Any?>?) : AroundClosure(os) {

    override fun run(os: Array<Any?>?): Any? {
        val state = this.state
        // Wrong slot types fail at the casts, and run always returns null.
        ClassroomVideoFragment.onClick_aroundBody0(
            state[0] as ClassroomVideoFragment,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
