/*
 * Host-side contract that the courseware bridge calls into. JsMethodControllerManager uses
 * getJsAndNativeMethodName to name the JS interface and getBusinessInfo to build the nativeInit
 * payload. Courseware actions reach the cocos*, learnProgress, seekTime, isResumeVideoStart,
 * callInteractEnd, callLeapCocosFinish and callMyPictureBookWall methods, and these run on the
 * main thread. The other members expose the host's activity, views, lifecycle owner, video config
 * and courseware info. They also let the host attach a report manager and a learning-time
 * controller.
 */
package com.garrora.publish.monkeybook.web.listener

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.utils.interact.BusinessBean
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager
import com.garrora.publish.monkeybook.web.jsbean.CourseAnmBean
import com.garrora.publish.monkeybook.web.jsbean.LeapActionEventBean
import com.garrora.publish.monkeybook.web.jsbean.LearnProgressBean
import com.garrora.publish.monkeybook.web.jsbean.VideoConfig
import com.garrora.publish.monkeybook.web.jsbean.VideoEventFinish

/**
 * 课件（JS）调用端上能力时的宿主回调
 */
interface ControllerListener {
    fun getFragmentActivity(): FragmentActivity
    fun getBusinessInfo(): MutableMap<String, Any>
    fun getBusinessInfoSensor(): Map<String?, Any?>
    fun getVideoConfig(): VideoConfig?
    fun onCocosEngineStarted()
    /**
     * Should return the same name every time, because it is used both to add and to remove the JS
     * interface.
     */
    fun getJsAndNativeMethodName(): String
    fun cocosPlayFinish(videoEventFinish: VideoEventFinish)
    fun learnProgress(learnProgressBean: LearnProgressBean)
    fun getCoursewareInfo(): ClassroomResourceBean?
    fun onCocosSetVideoPause()
    /**
     * Called for the courseware's "videoResume" action.
     */
    fun isResumeVideoStart()
    fun getRootView(): View
    fun getBottomWebFrameView(): FrameLayout
    fun getTopWebFrameView(): FrameLayout
    fun getLifecyceleOwner(): LifecycleOwner
    fun seekTime(time: Long)
    fun cocosPlayAnm(courseAnmBean: CourseAnmBean)
    fun getReportManager(): AbsReportManager?
    fun attachReportManager(absReportManager: AbsReportManager?)
    fun attachTimeController(controller: ClassroomLearningTimeController?)
    fun callInteractEnd(leapActionEventBean: LeapActionEventBean?)
    fun initCurrentReportManger(interactReportParamBean: InteractReportParamBean?, businessBean: BusinessBean?)
    fun callLeapCocosFinish()
    fun callMyPictureBookWall()
    fun initConfig(activity: FragmentActivity?, lectureDetailBean: BookLectureDetailBean?, resourceBean: ClassroomResourceBean?)
}
