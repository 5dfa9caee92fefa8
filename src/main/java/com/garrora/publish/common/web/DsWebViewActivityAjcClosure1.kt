/*
 * Carries the state of an intercepted click on DsWebViewActivity. Its run method unpacks the
 * activity, view and join point from state slots 0 to 2 and passes them to onClick_aroundBody0.
 */
package com.garrora.publish.common.web

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class DsWebViewActivityAjcClosure1(objArr: Array<Any?>?) :
    AroundClosure(objArr) {
    override fun run(objArr: Array<Any?>?): Any? {
        val objArr2: Array<Any?> = this.state
        val view:View=objArr2[1] as View
        DsWebViewActivity.onClick_aroundBody0(
            objArr2[0] as DsWebViewActivity,
            view,
            objArr2[2] as JoinPoint
        )
        return null
    }
}
