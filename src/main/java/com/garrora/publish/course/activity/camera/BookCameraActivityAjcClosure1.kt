/*
 * Runs the click handler as an AspectJ around closure, taking the activity, the clicked view and
 * the join point from the state array by position.
 */
package com.garrora.publish.course.activity.camera

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class BookCameraActivityAjcClosure1(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        BookCameraActivity.onClick_aroundBody0(this.state[0] as BookCameraActivity, this.state[1] as View, this.state[2] as JoinPoint)
        return null
    }
}
