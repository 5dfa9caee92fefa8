/*
 * Lets around advice continue into the ClassroomWebFragment click body, passing the fragment, view
 * and join point stored in state.
 */
package com.garrora.publish.monkeybook.main.frg

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.json.JSONException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.utils.AspectOnClick
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkClassroomWebFragmentBinding
import com.garrora.publish.monkeybook.eval.EvalAccuracyManager
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.utils.interact.BusinessBean
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager
import com.garrora.publish.monkeybook.web.jsbean.CourseAnmBean
import com.garrora.publish.monkeybook.web.jsbean.LeapActionEventBean
import com.garrora.publish.monkeybook.web.jsbean.LearnProgressBean
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import com.garrora.publish.monkeybook.web.jsbean.VideoConfig
import com.garrora.publish.monkeybook.web.jsbean.VideoEventFinish
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodBridgeManager
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodControllerManager
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.aspectj.runtime.reflect.Factory

/**
 * 课件页：在课件 WebView（Cocos 引擎的替身）中加载课件地址，通过 JS 桥与端上交互
 */
open class ClassroomWebFragment : BaseVmFragment<MkClassroomWebFragmentBinding,
        ClassRoomFragViewModel>(),
    ControllerListener, View.OnClickListener {

    protected val shellMainSharedViewModel: ClassroomViewModel by
        activityViewModels()
    override val mViewModel: ClassRoomFragViewModel
        get() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[
            ClassRoomFragViewModel::class.java]

    protected var position = 0
    protected var bookName: String? = null
    protected var resourceBean: ClassroomResourceBean? = null
    private var lectureDetailBean: BookLectureDetailBean? = null
    private val actionList = mutableListOf("normal", "business", "play_audio", "record_audio", "storage", "log", "http")
    private val jsMethodBridgeManager = JsMethodBridgeManager()
    private var jsMethodControllerManager: JsMethodControllerManager? = null
    private var timeController: ClassroomLearningTimeController? = null
    private var reportManager: AbsReportManager? = null
    private var videoConfig: VideoConfig? = null
    private var loadedUrl: String? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MkClassroomWebFragmentBinding.inflate(inflater, container, false)

    override fun initData() {
        position = arguments?.getInt("position") ?: 0
        bookName = arguments?.getString("key_title")
        jsMethodBridgeManager.registerJsAndNativeBridge(actionList, position.toString())
        mBinding?.ivStudyCompleteBack?.setOnClickListener(this)
        mBinding?.courseWebView?.let { webView ->
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.allowFileAccess = true
            webView.setClassNames(jsMethodBridgeManager.nativeAndJsMethodMap)
            webView.setClassNames2(jsMethodBridgeManager.jsAndNativeMethodMap)
            webView.useOldAgreement = false
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    onCocosEngineStarted()
                }
            }
            jsMethodControllerManager = JsMethodControllerManager().apply {
                registerJsAndNativeController(actionList, this@ClassroomWebFragment, webView,
                    CocosTemplateConfig(), requireActivity(), lifecycle, position.toString())
            }
        }
        shellMainSharedViewModel.lectureDetailLiveData.observe(viewLifecycleOwner) { detail ->
            lectureDetailBean = detail
            if (detail?.isHiddenFragmentBackIcon == true) mBinding?.ivStudyCompleteBack?.visibility = View.GONE
            val res = detail?.resourceList?.getOrNull(position) ?: return@observe
            resourceBean = res
            if (res.hiddenFragmentBackIcon) mBinding?.ivStudyCompleteBack?.visibility = View.GONE
        }
        shellMainSharedViewModel.downloadCompleteLiveData.observe(viewLifecycleOwner) { loadCourseware() }
        shellMainSharedViewModel.reStudyLiveData?.observe(viewLifecycleOwner) {
            if (it == position) {
                loadedUrl = null
                loadCourseware()
            }
        }
    }

    private fun loadCourseware() {
        val url = resourceBean?.url ?: return
        if (url == loadedUrl) return
        loadedUrl = url
        shellMainSharedViewModel.hideLoading()
        shellMainSharedViewModel.setCoursewareType("课件")
        mBinding?.courseWebView?.loadUrl(url)
    }

    /** 页面重新可见时通知课件 */
    fun notifyCocosViewWillAppear() {
        jsMethodControllerManager?.sendToJs("viewWillAppear", "{}")
    }

    /** 返回：课件内可后退则后退，否则退出页面 */
    fun clickBack() {
        val webView = mBinding?.courseWebView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
            return
        }
        val host = activity
        if (host is ClassroomInterface) host.backToNative() else host?.finish()
    }

    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(ajcJoinPoint, this, this, v)
        AspectOnClick.aspectOf()
            .aroundSetOnClick(AjcClosure1(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onResume() {
        super.onResume()
        timeController?.startLearn()
    }

    override fun onPause() {
        super.onPause()
        timeController?.pauseLearn()
    }

    override fun onDestroyView() {
        jsMethodControllerManager?.release()
        mBinding?.courseWebView?.destroy()
        super.onDestroyView()
    }

    override fun getFragmentActivity(): FragmentActivity = requireActivity()

    override fun getBusinessInfo(): MutableMap<String, Any> {
        val res = resourceBean ?: return mutableMapOf()
        val user = BookUserManager.getInstance().currentUserInfo
        return mutableMapOf(
            "book_grade_unionid" to (res.levelUnionId ?: ""),
            "book_lecture_unionid" to (res.lectureUnionId ?: ""),
            "book_unit_unionid" to (res.unitUnionId ?: ""),
            "book_chapter_unionid" to (res.chapterUnionId ?: ""),
            "book_is_disney" to res.bookIsDisney,
            "avater" to (user?.avatarUrl ?: ""),
            "user_name" to (user?.nickname ?: ""),
            "user_id" to (user?.userid ?: ""),
            "unionid" to (res.unionId ?: ""),
            "resource_type" to (res.resourceType ?: ""),
            "business_info" to (res.business_info ?: ""),
            "evaluation_type" to (res.evaluationType ?: ""),
            "speech_recognition" to EvalAccuracyManager.calculateAccuracy
        )
    }

    override fun getBusinessInfoSensor(): Map<String?, Any?> {
        val res = resourceBean ?: return mutableMapOf()
        return mutableMapOf("book_grade_unionid" to res.levelUnionId, "book_resource_unionid" to res.unionId, "url" to res.url)
    }

    override fun getVideoConfig(): VideoConfig? = videoConfig

    override fun onCocosEngineStarted() {
        jsMethodControllerManager?.controllerInit()
        if (timeController == null) {
            timeController = ClassroomLearningTimeController(mViewModel).apply {
                initBaseData(lectureDetailBean, resourceBean)
                setLastSection(position == shellMainSharedViewModel.totalSectionCount - 1)
                setTraceId(shellMainSharedViewModel.traceid)
            }
        }
        timeController?.startLearn()
    }

    override fun getJsAndNativeMethodName(): String = jsMethodBridgeManager.jsAndNativeMethodName

    override fun cocosPlayFinish(videoEventFinish: VideoEventFinish) {
        timeController?.finishLearn()
        shellMainSharedViewModel.setStudyCompleteSection(
            SectionFinishBean(position, "太棒了！", resourceBean?.resourceType, resourceBean?.cocosViewMode))
    }

    override fun learnProgress(learnProgressBean: LearnProgressBean) {
        timeController?.setLearnProgress(learnProgressBean.currentPage, learnProgressBean.totalPage)
    }

    override fun getCoursewareInfo(): ClassroomResourceBean? = resourceBean

    override fun onCocosSetVideoPause() {}

    override fun isResumeVideoStart() {}

    override fun getRootView(): View = mBinding!!.classroomRoot

    override fun getBottomWebFrameView(): FrameLayout = mBinding!!.bottomWebFrameView

    override fun getTopWebFrameView(): FrameLayout = mBinding!!.topWebFrameView

    override fun getLifecyceleOwner(): LifecycleOwner = viewLifecycleOwner

    override fun seekTime(time: Long) {}

    override fun cocosPlayAnm(courseAnmBean: CourseAnmBean) {}

    override fun getReportManager(): AbsReportManager? = reportManager

    override fun attachReportManager(absReportManager: AbsReportManager?) {
        reportManager = absReportManager
    }

    override fun attachTimeController(controller: ClassroomLearningTimeController?) {
        timeController = controller
    }

    override fun callInteractEnd(leapActionEventBean: LeapActionEventBean?) {
        reportManager?.report(leapActionEventBean?.result)
    }

    override fun initCurrentReportManger(interactReportParamBean: InteractReportParamBean?,
                                         businessBean: BusinessBean?) {}

    override fun callLeapCocosFinish() {
        cocosPlayFinish(VideoEventFinish())
    }

    override fun callMyPictureBookWall() {}

    override fun initConfig(activity: FragmentActivity?,
                            lectureDetailBean: BookLectureDetailBean?,
                            resourceBean: ClassroomResourceBean?) {
        this.lectureDetailBean = lectureDetailBean
        this.resourceBean = resourceBean
    }

    companion object {
        private val ajcJoinPoint: JoinPoint.StaticPart =
            Factory("ClassroomWebFragment.kt", ClassroomWebFragment::class.java).let {
                it.makeSJP("method-execution", it.makeMethodSig("1", "onClick",
                    "com.garrora.publish.monkeybook.main.frg.ClassroomWebFragment", "android.view.View", "v", "", "void"), 0)
            }

        fun getInstance(position: Int, bookName: String?, pageType: Int): ClassroomWebFragment =
            ClassroomWebFragment().withArgs(position, bookName, pageType)

        fun onClick_aroundBody0(fragment: ClassroomWebFragment, view: View, joinPoint: JoinPoint) {
            if (view.id == R.id.iv_study_complete_back) fragment.clickBack()
        }
    }

    /** 写入课件页参数 */
    fun withArgs(position: Int, bookName: String?, pageType: Int): ClassroomWebFragment {
        arguments = Bundle().apply {
            putInt("position", position)
            putString("key_title", bookName)
            putInt("page_type", pageType)
        }
        return this
    }

    /**
     * Around-advice closure that forwards to the original click body.
     */
    class AjcClosure1(os: Array<Any?>?) : AroundClosure(os) {

        /**
         * Declares JSONException so that a checked exception from the click body can reach Java
         * callers.
         */
        @Throws(JSONException::class)
        override fun run(os: Array<Any?>?): Any? {
            ClassroomWebFragment.onClick_aroundBody0(
                state[0] as ClassroomWebFragment,
                state[1] as View,
                state[2] as JoinPoint
            )
            // Returns null on every normal run.
            return null
        }
    }
}
