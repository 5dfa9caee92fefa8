/*
 * Lets around advice continue into the ClassroomWebFragment click body, passing the fragment, view
 * and join point stored in state.
 */
package com.garrora.publish.monkeybook.main.frg

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.json.JSONException

/**
 * Around-advice closure that forwards to the original click body.
 */
class `ClassroomWebFragment$AjcClosure1`(os: Array<Any?>?) : AroundClosure(os) {

    /**
     * Declares JSONException so that a checked exception from the click body can reach Java
     * callers.
     */
    @Throws(JSONException::class)
    override fun run(os: Array<Any?>?): Any? {
        val state = this.state
        ClassroomWebFragment.onClick_aroundBody0(
            state[0] as ClassroomWebFragment,
            state[1] as View,
            state[2] as JoinPoint
        )
        // Returns null on every normal run.
        return null
    }
}
