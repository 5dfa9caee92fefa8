/*
 * Click closure for NewDsWebViewFragment. Its run method reads the fragment, view and join point
 * from state slots 0 to 2, forwards them to onClick_aroundBody0 and returns null.
 */
package com.garrora.publish.common.web

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class NewDsWebViewFragmentAjcClosure1(objArr: Array<Any?>?) :
    AroundClosure(objArr) {
    override fun run(objArr: Array<Any?>?): Any? {
        val objArr2: Array<Any?> = state
        NewDsWebViewFragment.onClick_aroundBody0(
            objArr2[0] as NewDsWebViewFragment,
            objArr2[1] as View,
            objArr2[2] as JoinPoint
        )
        return null
    }
}
