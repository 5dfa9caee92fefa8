/*
 * Lets around advice continue into the ClassroomNormalVideoFragment click body. It unpacks the
 * fragment, the view and the join point from fixed slots of state.
 */
package com.garrora.publish.monkeybook.main.frg

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Around-advice closure that forwards to the original click body.
 */
class `ClassroomNormalVideoFragment$AjcClosure1`(os: Array<Any?>?) : AroundClosure(os) {

    override fun run(os: Array<Any?>?): Any? {
        val state = this.state
        // Calls the static body directly, and run always returns null.
        ClassroomNormalVideoFragment.onClick_aroundBody0(
            state[0] as ClassroomNormalVideoFragment,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
