/*
 * Around-advice closure for LeapCocosDotFragment clicks. It reads the fragment, the clicked view
 * and the join point from state slots zero to two.
 */
package com.garrora.publish.monkeybook.main.frg

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Around-advice closure that forwards to the original click body.
 */
class `LeapCocosDotFragment$AjcClosure1`(os: Array<Any?>?) : AroundClosure(os) {

    override fun run(os: Array<Any?>?): Any? {
        val state = this.state
        // The casts fail if the slot order differs, and run always returns null.
        LeapCocosDotFragment.onClick_aroundBody0(
            state[0] as LeapCocosDotFragment,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
