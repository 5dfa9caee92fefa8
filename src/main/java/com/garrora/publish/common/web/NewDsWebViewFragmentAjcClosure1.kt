/*
 * Click closure for NewDsWebViewFragment. Its run method reads the fragment, view and join point
 * from state slots 0 to 2, forwards them to onClick_aroundBody0 and returns null.
 */
package com.garrora.publish.common.web

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class NewDsWebViewFragmentAjcClosure1(state: Array<Any?>?) :
    AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        NewDsWebViewFragment.onClick_aroundBody0(
            state[0] as NewDsWebViewFragment,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
