/*
 * This is the same kind of closure for DsWebViewMultipleActivity. Its run method ignores its
 * args argument and casts state slots 0, 1 and 2 to the activity, view and join point.
 */
package com.garrora.publish.common.web

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class DsWebViewMultipleActivityAjcClosure1(state: Array<Any?>?) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {

        DsWebViewMultipleActivity.onClick_aroundBody0((state[0] as DsWebViewMultipleActivity),
            state[1] as View,state[2] as JoinPoint)
        return null
    }
}
