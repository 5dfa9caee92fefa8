/*
 * Serves as the library's process-wide entry point. init wires up the network watcher, the
 * ReadingPenSDK and activity tracking, and the object holds the callbacks the host app supplies.
 * It registers itself as an activity lifecycle observer so that activityList stays ordered by most
 * recent resume, which lets getTopActivity return the foreground activity. init must run before
 * anything touches app, because NetWorkManager reads it when first loaded.
 */
package com.garrora.hardware

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.selvoto.readingpenlibrary.ReadingPenSDK
import com.garrora.hardware.activity.PenManageActivity
import com.garrora.hardware.log.DefaultHwLogCallback

object HwHelper : Application.ActivityLifecycleCallbacks {
    // 应用上下文
    @SuppressLint("StaticFieldLeak")
    @JvmStatic @get:JvmName("app")
    lateinit var app: Application
    fun getApp() = app
    // 外部回调了接口
    var trackCallback: TrackCallback? = null
    // 外部回调了接口
    var apiServiceCallback: ApiServiceCallback? = null
    // log接口
    @get:JvmName("logCallback")
    var logCallback: HwLogCallback = DefaultHwLogCallback()
    fun getLogCallback() = logCallback
    // debug状态
    var isDebug: Boolean = true
    // Activity栈
    val activityList = arrayListOf<Activity>()
    /**
     * Order matters here: app is assigned first because the first touch of NetWorkManager builds
     * its watcher from HwHelper.app, which would throw while app is still unset.
     */
    fun init(context: Application) {
        app = context
        // 初始化网络监听
        NetWorkManager.start()
        // 初始化sdk
        ReadingPenSDK.getInstance().init(app)
        // 初始化栈
        app.registerActivityLifecycleCallbacks(HwHelper)
        // 初始化设备连接回调
        ReadingPenSDK.getInstance().setPenStateListener(DeviceManager)
    }

    fun deInit() {
        // 停止网络监听
        NetWorkManager.stop()
    }

    fun openPenManage(activity: Activity?) {
        activity?.apply {
            startActivity(Intent(this, PenManageActivity::class.java))
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }
    override fun onActivityStarted(activity: Activity) {
    }
    override fun onActivityDestroyed(activity: Activity) {
        activityList.remove(activity)
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
    /**
     * Moves the activity to the end so the list stays ordered by last resume; for example,
     * resuming A, then B, then A gives [B, A].
     */
    override fun onActivityResumed(activity: Activity) {
        activityList.indexOf(activity).apply {
            if (this >= 0) activityList.removeAt(this)
        }
        activityList.add(activity)
    }
    override fun onActivityStopped(activity: Activity) {
    }

    val topActivity: Activity? get() {
        // Returns null when no activity has resumed yet, or when every tracked one has been
        // destroyed.
        return if (activityList.size > 0) activityList[activityList.size - 1] else null
    }
}
