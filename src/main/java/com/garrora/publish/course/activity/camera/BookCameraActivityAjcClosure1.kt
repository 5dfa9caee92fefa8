/*
 * Runs the click handler as an AspectJ around closure, taking the activity, the clicked view and
 * the join point from the state array by position.
 */
package com.garrora.publish.course.activity.camera

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class BookCameraActivityAjcClosure1(os: Array<Any>) : AroundClosure(os) {

    override fun run(os: Array<Any>): Any? {
        var state = this.state
        BookCameraActivity.onClick_aroundBody0(state[0] as BookCameraActivity, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
