/*
 * Connects courseware JavaScript in a ClassroomWebView to the native host.
 * registerJsAndNativeController installs a JsBridge under the name the listener supplies. Each JS
 * postMessage call is checked against the registered actions, moved to the main thread and
 * dispatched to ControllerListener callbacks, EventBus or the activity. In the other direction,
 * sendToJs calls window.onNativeEvent in the page, and controllerInit uses it to pass the business
 * info. release, which also runs on the lifecycle's ON_DESTROY, removes the interface and drops
 * the held listener, WebView, activity and lifecycle. After that, dispatch, controllerInit and
 * sendToJs do nothing.
 */
package com.garrora.publish.monkeybook.web.jsbridge.manager

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyEnterClassBean
import com.garrora.publish.monkeybook.web.jsbean.CourseAnmBean
import com.garrora.publish.monkeybook.web.jsbean.InitFinishBean
import com.garrora.publish.monkeybook.web.jsbean.LeapActionEventBean
import com.garrora.publish.monkeybook.web.jsbean.LearnProgressBean
import com.garrora.publish.monkeybook.web.jsbean.VideoEventFinish
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.monkeybook.web.view.ClassroomWebView
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 把课件（JS）发来的消息分发给宿主，并向课件发送端上事件
 */
class JsMethodControllerManager {
    private val TAG = "JsMethodControllerManager"
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * This is the allow-list for postMessage. It is empty before registration, so every message is
     * rejected until then.
     */
    private var actions: List<String> = emptyList()
    private var listener: ControllerListener? = null
    private var webView: ClassroomWebView? = null
    private var activity: FragmentActivity? = null
    private var lifecycle: Lifecycle? = null
    /**
     * Ties cleanup to the host lifecycle, so the WebView, listener and activity are dropped on
     * destroy even without an explicit release call.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) release()
    }

    fun registerJsAndNativeController(
        actions: List<String>, listener: ControllerListener, webView: ClassroomWebView, config: CocosTemplateConfig?,
        activity: FragmentActivity, lifecycle: Lifecycle, tag: String
    ) {
        this.actions = actions
        this.listener = listener
        this.webView = webView
        this.activity = activity
        this.lifecycle = lifecycle
        // The JS-visible object name comes from the listener. release removes the interface under
        // the name the listener returns at that time, so the two must match.
        webView.addJavascriptInterface(JsBridge(), listener.getJsAndNativeMethodName())
        lifecycle.addObserver(lifecycleObserver)
        BookLogger.d(TAG, "register $tag actions:$actions")
    }

    /** 端上准备完成，把业务信息交给课件 */
    fun controllerInit() {
        // Does nothing before registration or after release. Otherwise the map is serialized with
        // Gson and becomes the nativeInit payload.
        val info = listener?.getBusinessInfo() ?: return
        sendToJs("nativeInit", GsonUtil.getInstance().objToJson(info))
    }

    fun sendToJs(event: String, json: String) {
        // The json text is inlined as a JavaScript expression rather than quoted, so it must be
        // valid JSON text; event sits inside single quotes. The page's handler runs only if the
        // page defines window.onNativeEvent.
        webView?.evaluateJavascript("window.onNativeEvent && window.onNativeEvent('$event', $json)", null)
    }

    fun release() {
        lifecycle?.removeObserver(lifecycleObserver)
        // Reads the interface name from the listener, so this must run before the listener is set
        // to null below.
        webView?.removeJavascriptInterface(listener?.getJsAndNativeMethodName())
        lifecycle = null
        listener = null
        webView = null
        activity = null
    }

    private fun dispatch(action: String, json: String) {
        // Messages that arrive after release are dropped here.
        val l = listener ?: return
        val gson = GsonUtil.getInstance()
        // Each action parses json into its own bean. initFinish and playFinish fall back to an
        // empty bean when Gson returns null, while learnProgress, playAnm and enterClass are
        // skipped on null. seekTime and showBackIcon use JSONObject, which throws on malformed
        // text, and postMessage's catch logs that exception. backToNative finishes the activity
        // when the activity is not a ClassroomInterface.
        when (action) {
            "engineStarted" -> l.onCocosEngineStarted()
            "initFinish" -> EventBus.getDefault().post(gson.fromJson(json, InitFinishBean::class.java) ?: InitFinishBean())
            "learnProgress" -> gson.fromJson(json, LearnProgressBean::class.java)?.let { l.learnProgress(it) }
            "playFinish" -> l.cocosPlayFinish(gson.fromJson(json, VideoEventFinish::class.java) ?: VideoEventFinish())
            "playAnm" -> gson.fromJson(json, CourseAnmBean::class.java)?.let { l.cocosPlayAnm(it) }
            "videoPause" -> l.onCocosSetVideoPause()
            "videoResume" -> l.isResumeVideoStart()
            "seekTime" -> l.seekTime(JSONObject(json).optLong("time"))
            "interactEnd" -> l.callInteractEnd(gson.fromJson(json, LeapActionEventBean::class.java))
            "leapFinish" -> l.callLeapCocosFinish()
            "pictureBookWall" -> l.callMyPictureBookWall()
            "enterClass" -> gson.fromJson(json, CocosDisneyEnterClassBean::class.java)?.let { bean ->
                (activity as? ClassroomInterface)?.enterClassroom(bean)
            }
            "backToNative" -> (activity as? ClassroomInterface)?.backToNative() ?: activity?.finish()
            "showBackIcon" -> (activity as? ClassroomInterface)?.isShowBackIcon(JSONObject(json).optBoolean("show"))
            else -> BookLogger.w(TAG, "unknown action $action")
        }
    }

    private inner class JsBridge {
        @JavascriptInterface
        fun postMessage(action: String, json: String?) {
            // An action passes if it was registered, or if "normal" was registered, which lets
            // every action through.
            if (!actions.contains(action) && !actions.contains("normal")) return
            // Moves to the main thread, because dispatch touches the activity, EventBus and
            // listener callbacks that drive views.
            mainHandler.post {
                try {
                    // Null or empty json becomes "{}", so bean parsing and JSONObject give default
                    // values. Any exception thrown while handling the action is logged here
                    // instead of reaching the bridge thread.
                    dispatch(action, if (json.isNullOrEmpty()) "{}" else json)
                } catch (e: Exception) {
                    BookLogger.e(TAG, "dispatch $action error $e")
                }
            }
        }
    }
}
