/*
 * Carries the state of an intercepted click on DsWebViewActivity. Its run method unpacks the
 * activity, view and join point from state slots 0 to 2 and passes them to onClick_aroundBody0.
 */
package com.garrora.publish.common.web

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class DsWebViewActivityAjcClosure1(state: Array<Any?>?) :
    AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        DsWebViewActivity.onClick_aroundBody0(
            state[0] as DsWebViewActivity,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
