/*
 * Around-advice closure for LeapCocosDotFragment clicks. It reads the fragment, the clicked view
 * and the join point from state slots zero to two.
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
 * 跃读点读课件页：与课件页相同，跃读互动结果由课件上报
 */
class LeapCocosDotFragment : ClassroomWebFragment() {

    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(ajcJoinPoint, this, this, v)
        AspectOnClick.aspectOf().aroundSetOnClick(AjcClosure1(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        private val ajcJoinPoint: JoinPoint.StaticPart = Factory("LeapCocosDotFragment.kt", LeapCocosDotFragment::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("1", "onClick",
                "com.garrora.publish.monkeybook.main.frg.LeapCocosDotFragment", "android.view.View", "v", "", "void"), 0)
        }

        fun getInstance(position: Int, bookName: String?, pageType: Int): LeapCocosDotFragment =
            LeapCocosDotFragment().withArgs(position, bookName, pageType) as LeapCocosDotFragment

        fun onClick_aroundBody0(fragment: LeapCocosDotFragment, view: View, joinPoint: JoinPoint) {
            if (view.id == R.id.iv_study_complete_back) fragment.clickBack()
        }
    }

    /**
     * Around-advice closure that forwards to the original click body.
     */
    class AjcClosure1(os: Array<Any?>?) : AroundClosure(os) {

        override fun run(os: Array<Any?>?): Any? {
            // The casts fail if the slot order differs, and run always returns null.
            LeapCocosDotFragment.onClick_aroundBody0(
                state[0] as LeapCocosDotFragment,
                state[1] as View,
                state[2] as JoinPoint
            )
            return null
        }
    }
}
