/*
 * Lets around advice continue into the ClassroomNormalVideoFragment click body. It unpacks the
 * fragment, the view and the join point from fixed slots of state.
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
 * 普通视频课件页（无课中互动）：与视频课件页相同
 */
class ClassroomNormalVideoFragment : ClassroomVideoFragment() {

    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(ajcJoinPoint, this, this, v)
        AspectOnClick.aspectOf().aroundSetOnClick(AjcClosure1(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        private val ajcJoinPoint: JoinPoint.StaticPart = Factory("ClassroomNormalVideoFragment.kt", ClassroomNormalVideoFragment::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("1", "onClick",
                "com.garrora.publish.monkeybook.main.frg.ClassroomNormalVideoFragment", "android.view.View", "v", "", "void"), 0)
        }

        fun getInstance(position: Int, bookName: String?): ClassroomNormalVideoFragment =
            ClassroomNormalVideoFragment().withArgs(position, bookName) as ClassroomNormalVideoFragment

        fun onClick_aroundBody0(fragment: ClassroomNormalVideoFragment, view: View, joinPoint: JoinPoint) {
            if (view.id == R.id.iv_study_complete_back) fragment.clickBack()
        }
    }

    /**
     * Around-advice closure that forwards to the original click body.
     */
    class AjcClosure1(os: Array<Any?>?) : AroundClosure(os) {

        override fun run(os: Array<Any?>?): Any? {
            // Calls the static body directly, and run always returns null.
            ClassroomNormalVideoFragment.onClick_aroundBody0(
                state[0] as ClassroomNormalVideoFragment,
                state[1] as View,
                state[2] as JoinPoint
            )
            return null
        }
    }
}
