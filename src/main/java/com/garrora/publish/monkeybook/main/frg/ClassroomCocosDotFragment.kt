/*
 * Wraps the ClassroomCocosDotFragment click body for around advice. The state array must hold the
 * fragment, the clicked view and the join point, in that order.
 */
package com.garrora.publish.monkeybook.main.frg

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import com.garrora.publish.common.utils.AspectOnClick
import com.garrora.publish.monkeybook.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.aspectj.runtime.reflect.Factory

/**
 * 点读课件页：与课件页相同，点读课件由课件内部处理
 */
class ClassroomCocosDotFragment : ClassroomWebFragment() {

    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(ajcJoinPoint, this, this, v)
        AspectOnClick.aspectOf().aroundSetOnClick(AjcClosure1(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        private val ajcJoinPoint: JoinPoint.StaticPart = Factory("ClassroomCocosDotFragment.kt", ClassroomCocosDotFragment::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("1", "onClick",
                "com.garrora.publish.monkeybook.main.frg.ClassroomCocosDotFragment", "android.view.View", "v", "", "void"), 0)
        }

        fun getInstance(position: Int, bookName: String?, pageType: Int): ClassroomCocosDotFragment =
            ClassroomCocosDotFragment().withArgs(position, bookName, pageType) as ClassroomCocosDotFragment

        fun onClick_aroundBody0(fragment: ClassroomCocosDotFragment, view: View, joinPoint: JoinPoint) {
            if (view.id == R.id.iv_study_complete_back) fragment.clickBack()
        }
    }

    /**
     * Around-advice closure that forwards to the original click body.
     */
    class AjcClosure1(os: Array<Any?>?) : AroundClosure(os) {

        override fun run(os: Array<Any?>?): Any? {
            // A different slot order fails with a ClassCastException, and run always returns null.
            ClassroomCocosDotFragment.onClick_aroundBody0(
                state[0] as ClassroomCocosDotFragment,
                state[1] as View,
                state[2] as JoinPoint
            )
            return null
        }
    }
}
