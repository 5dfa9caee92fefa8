/*
 * Hosts a WebView that loads a test H5 page and connects it to native code through the JS bridge
 * and controller managers. onCreate inflates the binding and calls initData. initData registers
 * bridge method names for actionList, configures the view in initWebView, then creates a
 * JsMethodControllerManager with this activity as its ControllerListener and loads the page. The
 * page's calls arrive at the ControllerListener overrides; most return empty values or do nothing,
 * while the Cocos start, finish and progress callbacks drive the learning-time controller.
 * onDestroy tears down the view and then releases the controller.
 */
package com.garrora.publish.monkeybook.leap.test

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.utils.AspectOnClick
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkClassroomWebFragmentBinding
import com.garrora.publish.monkeybook.eval.EvalAccuracyManager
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
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodBridgeManager
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodControllerManager
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.video.player.ui.BookVpVideoPlayer
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

/**
 * 测试H5与Android 交互方法
 */
class TestJsNativeActivity : AppCompatActivity(), View.OnClickListener, ControllerListener {

    /**
     * Log tag for the BookLogger calls in this activity, except onRenderProcessGone, which passes
     * its own literal tag.
     */
    private val M_TAG = "ClassroomWebTestActivit"
    /**
     * Read by getBusinessInfo, getBusinessInfoSensor and getCoursewareInfo; while it is null, both
     * info maps come back empty and getCoursewareInfo returns null.
     */
    private var resourceBean: ClassroomResourceBean? = null

    /**
     * Passed as the string "0" to both bridge and controller registration, and printed in the
     * onDestroy log.
     */
    private var position = 0
    /**
     * The same list is passed unchanged to registerJsAndNativeBridge and to
     * registerJsAndNativeController, so an edit here changes what both register.
     */
    private val actionList = mutableListOf(
        "normal",
        "business",
        "play_audio",
        "record_audio",
        "camera",
        "scenes",
        "storage",
        "log",
        "file",
        "http",
        "record_preview",
        "screenshot",
    )


    /**
     * Created in initData only when courseWebView is non-null. It is released both in
     * cocosPlayFinish and in onDestroy, so release can run twice in one session.
     */
    private var jsMethodControllerManager: JsMethodControllerManager? = null
    /**
     * Created eagerly because initData registers on it before initWebView reads its method maps.
     */
    private val jsMethodBridgeManager = JsMethodBridgeManager()
    private var isVideoPlayFinish = true
    /**
     * Set by cocosPlayFinish; nothing in this class resets it to false.
     */
    private var isCocosPlayFinish = false


    /**
     * Assigned in onCreate before initData. The view getters below use !! and therefore throw if
     * the controller calls them before that.
     */
    var mBinding: MkClassroomWebFragmentBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =  MkClassroomWebFragmentBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)
        initData()
    }
    /**
     * The order matters: bridge registration fills the method maps, initWebView hands those maps
     * to the view, and only then is the controller registered and the page loaded.
     */
    fun initData() {
        jsMethodBridgeManager.registerJsAndNativeBridge(actionList, position.toString())
        initWebView()
        mBinding?.run {
            courseWebView?.let {
                //注册控制方法
                jsMethodControllerManager =
                    JsMethodControllerManager().apply {
                        // Arguments in order: this activity as listener, the WebView, a new
                        // default CocosTemplateConfig, this activity again, its lifecycle, and the
                        // position string.
                        registerJsAndNativeController(
                            actionList, this@TestJsNativeActivity,it, CocosTemplateConfig(),this@TestJsNativeActivity
                            , this@TestJsNativeActivity.lifecycle,position.toString()
                        )
                    }
                //加载url
                it.loadUrl(TestJsNativeHtml.PATH)
                // The same constant path is then given to JSHookAop.loadUrl together with the
                // view.
                var url = TestJsNativeHtml.PATH
                JSHookAop.loadUrl(it, url)
            }
        }

    }


    /**
     * 初始化Web控件
     */
    private fun initWebView() {
        // Configures courseWebView in place. It must run before the URL is loaded so the settings
        // and bridge maps apply to the first page.
        mBinding?.run {
            val settings = this.courseWebView.settings
            // The suffix is appended with no separator, so it follows the last token of the
            // existing agent string directly.
            settings.userAgentString = settings.userAgentString + "app/com.imonkey.android"
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.setSupportZoom(false)       //不支持缩放
            settings.displayZoomControls = false //隐藏缩放控件
            settings.builtInZoomControls = false  //禁用缩放按钮
            // Every load skips the cache, so edits to the test page show up on the next load.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.domStorageEnabled = true
            // File URLs may read other file URLs, but universal cross-origin access from file URLs
            // stays off.
            settings.allowFileAccess = true
            settings.setAllowFileAccessFromFileURLs(true)
            settings.setAllowUniversalAccessFromFileURLs(false)
            // Remote debugging of page contents is turned on only when AppConfig.isOnline is
            // false.
            if (AppConfig.isOnline()) {
                WebView.setWebContentsDebuggingEnabled(false)
            } else {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            // A zero color and zero background alpha make the view transparent, so views behind it
            // show through.
            this.courseWebView?.setBackgroundColor(0)
            this.courseWebView?.background?.setAlpha(0)//这句也可以透明webview
            // Pairing as written: nativeAndJsMethodMap goes to setClassNames and
            // jsAndNativeMethodMap goes to setClassNames2; keep this pairing when editing.
            var jsAndNativeMethodMap = jsMethodBridgeManager.jsAndNativeMethodMap
            var nativeAndJsMethodMap = jsMethodBridgeManager.nativeAndJsMethodMap

            this.courseWebView?.setClassNames(nativeAndJsMethodMap)
            this.courseWebView?.setClassNames2(jsAndNativeMethodMap)
            this.courseWebView?.useOldAgreement = false
            // Of these overrides, only the request-based onReceivedError and onRenderProcessGone
            // add behaviour; the rest defer to the base class.
            this.courseWebView?.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)

                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }


                // Logs the error code and description, then hands the error to the default
                // handling.
                override fun onReceivedError(
                    webView: WebView?,
                    webResourceRequest: WebResourceRequest?,
                    webResourceError: WebResourceError,
                ) {
                    BookLogger.d(
                        M_TAG,
                        "onReceivedError：" + webResourceError.errorCode + " " + webResourceError.description
                    )
                    super.onReceivedError(webView, webResourceRequest, webResourceError)
                }

                override fun onReceivedError(
                    webView: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?,
                ) {
                    super.onReceivedError(webView, errorCode, description, failingUrl)

                }

                override fun onReceivedSslError(
                    webView: WebView?,
                    sslErrorHandler: SslErrorHandler?,
                    sslError: SslError?,
                ) {
                    super.onReceivedSslError(webView, sslErrorHandler, sslError)

                }


                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?,
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)

                }

                // Returning true tells the WebView the renderer crash was handled, so the app
                // process is not killed. The dead view is detached from its parent and destroyed,
                // and any exception from this is swallowed. destroyWebView later calls methods on
                // the same view, and its own destroy call sits inside try/catch.
                override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                    BookLogger.e("TestJsNativeActivity", "onRenderProcessGone $view, $detail")
                    try {
                        if (view?.parent != null) {
                            (view.parent as? ViewGroup)?.removeView(view)
                            view.destroy()
                        }
                    } catch (th: Exception) {
                    }
                    return true
                }
            }
            // An empty subclass, so all chrome events use the default behaviour.
            this.courseWebView?.webChromeClient = object : WebChromeClient() {

            }
            // x5WebViewExtension is non-null only when the view runs on the X5 core, so the log
            // records which engine is in use.
            var loadX5 = this.courseWebView?.x5WebViewExtension != null
            BookLogger.e(M_TAG,"X5加载："+loadX5.toString())
        }
    }
    /**
     * destroyWebView pauses the learn timer and clears the page first; then the controller is
     * released and the player destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        BookLogger.d(M_TAG, "onDestroyView:$position")
        destroyWebView()
        jsMethodControllerManager?.release()
        videoPlayer?.onDestroy()
    }

    /**
     * Only touched in onDestroy, where a null value makes the call a no-op.
     */
    private var videoPlayer: BookVpVideoPlayer? = null



    /**
     * Wraps the click in a join point built from the static part made in preClinit, and hands a
     * closure to AspectOnClick's around advice. The real body runs only when the advice proceeds
     * through AjcClosure1. SensorsDataAutoTrackHelper records the click afterwards, whether or not
     * the body ran.
     */
    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
        AspectOnClick.aspectOf().aroundSetOnClick(
            AjcClosure1(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648)
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    /**
     * Pauses learning time, switches off JavaScript so page scripts stop, and replaces the page
     * with an empty document. It then clears history and child views, and destroys the view.
     * destroy is wrapped so that a Throwable from an already destroyed view does not abort
     * onDestroy.
     */
    private fun destroyWebView() {
        timeController?.pauseLearn()
        mBinding?.run {
            this.courseWebView?.run {
                settings.javaScriptEnabled = false
                // The empty HTML is loaded directly, then the same empty content is passed to
                // JSHookAop.loadDataWithBaseURL.
                this.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                var html = ""
                JSHookAop.loadDataWithBaseURL(this, null, html, "text/html", "utf-8", null)
            }
            this.courseWebView?.clearHistory()
            this.courseWebView?.clearView()
            this.courseWebView?.removeAllViews()
            try {
                this.courseWebView?.destroy()
            } catch (t: Throwable) {

            }
        }
    }

    /**
     * Lets the controller side reach this activity as a FragmentActivity.
     */
    override fun getFragmentActivity(): FragmentActivity {
        return this
    }

    /**
     * User fields fall back to "" when null; for example, a null nickname gives user_name "". With
     * no resourceBean the result is an empty map, and the user fields are not included either.
     * business_info is sent as-is when ObjectUtils.isNotEmpty holds and as "" otherwise, so the
     * key is always present.
     */
    override fun getBusinessInfo(): MutableMap<String, Any> {
        val userInfo = BookUserManager.getInstance().currentUserInfo
        val avater = userInfo.avatarUrl ?: ""
        val username = userInfo.nickname ?: ""
        val userId = userInfo.userid ?: ""
        resourceBean?.let { it ->
            return mutableMapOf(
                "book_grade_unionid" to (it.levelUnionId),
                "book_lecture_unionid" to (it.lectureUnionId),
                "book_unit_unionid" to (it.unitUnionId),
                "book_chapter_unionid" to (it.chapterUnionId),
                "book_is_disney" to (it.bookIsDisney),
                "avater" to (avater),
                "user_name" to (username),
                "user_id" to (userId),
                "unionid" to (it.unionId),
                "resource_type" to (it.resourceType),
                "my_works" to (myWorksJson?:""),
                "business_info" to (if (ObjectUtils.isNotEmpty(it.business_info)) it.business_info as Any else ""),
                "evaluation_type" to it.evaluationType,
                "bar_height" to (ScreenUtil.px2dip(StatusBarCompat.getStatusBarHeight(ContextManager.getApplication()))),
                "speech_recognition" to (EvalAccuracyManager.calculateAccuracy)
            )
        }
        return mutableMapOf()
    }

    /**
     * A smaller map of resource ids plus the url, where book_resource_unionid comes from unionId.
     * It is empty when resourceBean is null.
     */
    override fun getBusinessInfoSensor(): Map<String?, Any?> {
        resourceBean?.let { it ->
            return mutableMapOf(
                "book_grade_unionid" to (it.levelUnionId),
                "book_lecture_unionid" to (it.lectureUnionId),
                "book_unit_unionid" to (it.unitUnionId),
                "book_chapter_unionid" to (it.chapterUnionId),
                "book_resource_unionid" to (it.unionId),
                "url" to (it.url)
            )
        }
        return mutableMapOf()
    }

    /**
     * Returns the videoConfig field, which nothing in this class assigns, so the result is null.
     */
    override fun getVideoConfig(): VideoConfig? {
        return videoConfig
    }

    private var videoConfig: VideoConfig? = null
    /**
     * The controller is initialised before learning time starts, so timing begins only once the
     * Cocos engine reports it is running.
     */
    override fun onCocosEngineStarted() {
        jsMethodControllerManager?.controllerInit()
        timeController?.startLearn()
    }

    /**
     * Taken from the bridge manager after registerJsAndNativeBridge has run in initData.
     */
    override fun getJsAndNativeMethodName(): String {
        return jsMethodBridgeManager.jsAndNativeMethodName
    }


    /**
     * Marks Cocos playback finished, releases the controller and closes learning time. onDestroy
     * calls release again later.
     */
    override fun cocosPlayFinish(videoEventFinish: VideoEventFinish) {
        isCocosPlayFinish = true
        jsMethodControllerManager?.release()
        timeController?.finishLearn()
    }

    /**
     * Passes the page's current and total page numbers to the time controller; this is a no-op
     * while timeController is null.
     */
    override fun learnProgress(learnProgressBean: LearnProgressBean) {
        timeController?.setLearnProgress(learnProgressBean.currentPage, learnProgressBean.totalPage)
    }

    override fun getCoursewareInfo(): ClassroomResourceBean? {
        return resourceBean
    }

    override fun onCocosSetVideoPause() {

    }

    override fun isResumeVideoStart() {

    }

    /**
     * Throws if called before onCreate has set mBinding.
     */
    override fun getRootView(): View {
        return mBinding!!.classroomRoot
    }

    override fun getBottomWebFrameView(): FrameLayout {
        return mBinding!!. bottomWebFrameView
    }

    override fun getTopWebFrameView(): FrameLayout {
        return mBinding!!.topWebFrameView
    }

    override fun getLifecyceleOwner(): LifecycleOwner {
       return this
    }

    override fun seekTime(time: Long) {

    }

    /**
     * Builds the static join point once, when the class is first initialised, so every onClick
     * reuses it.
     */
    companion object {
        private var onClickJoinPoint: JoinPoint.StaticPart? = null
        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("TestJsNativeActivity.kt", TestJsNativeActivity::class.java)
            onClickJoinPoint =
                    factory.makeSJP(
                            "method-execution",
                            factory.makeMethodSig(
                                    "1",
                                    "onClick",
                                    "com.garrora.publish.monkeybook.leap.test.TestJsNativeActivity",
                                    "android.view.View",
                                    "v",
                                    "",
                                    "void"
                            ),
                            281
                    )
        }

        /**
         * The actual click handling: only iv_study_complete_back does anything, and it finishes
         * the activity. A null view or any other id falls through the when with no effect.
         */
        @JvmStatic
        internal fun onClick_aroundBody0(activity: TestJsNativeActivity, v: View?, joinPoint: JoinPoint) {
            when ((v?.id)) {
                R.id.iv_study_complete_back -> { //完成学习
                    activity.finish()
                }
            }
        }
    }

    /**
     * 点击切面回调的闭包，state 依次为 activity、view、joinPoint
     */
    class AjcClosure1(os: Array<Any?>) : AroundClosure(os) {
        /**
         * Unpacks state in the order onClick built the array: activity, view, join point. Changing
         * the order in one place requires the same change in the other.
         */
        override fun run(os: Array<Any?>?): Any? {
            onClick_aroundBody0(state[0] as TestJsNativeActivity, state[1] as View?, state[2] as JoinPoint)
            return null
        }
    }

    /**
     * Starts the activity with a plain intent and no extras or flags, so the caller's context must
     * be able to start an activity without FLAG_ACTIVITY_NEW_TASK, such as an Activity.
     */
    object Start {
        fun start(context: Context) {
            context.startActivity(Intent(context, TestJsNativeActivity::class.java))
        }
    }

    /**
     * Every use goes through ?., so while it is null all learning-time calls do nothing.
     */
    private var timeController: ClassroomLearningTimeController? = null
    private var lectureDetailBean: BookLectureDetailBean? = null

    override fun cocosPlayAnm(courseAnmBean: CourseAnmBean) {
    }

    override fun getReportManager(): AbsReportManager? {
        return null
    }

    override fun attachReportManager(absReportManager: AbsReportManager?) {
    }

    /**
     * Ignores its argument; timeController keeps whatever value it already had.
     */
    override fun attachTimeController(controller: ClassroomLearningTimeController?) {
    }

    override fun callInteractEnd(leapActionEventBean: LeapActionEventBean?) {
    }

    override fun initCurrentReportManger(interactReportParamBean: InteractReportParamBean?, businessBean: BusinessBean?) {
    }

    override fun callLeapCocosFinish() {
    }

    override fun callMyPictureBookWall() {
    }

    /**
     * Ignores all three arguments; the resourceBean field is left unchanged.
     */
    override fun initConfig(
        activity: FragmentActivity?, lectureDetailBean: BookLectureDetailBean?, resourceBean: ClassroomResourceBean?
    ) {
    }

    /**
     * Sent as my_works by getBusinessInfo, and replaced by "" while it is null.
     */
    private var myWorksJson: String? = null


}
