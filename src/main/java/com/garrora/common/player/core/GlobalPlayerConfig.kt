/*
 * Holds process-wide player settings: the application context, device id, debug flag and
 * host-supplied log, key-value, toast and user-config hooks. Each property has a private setter,
 * so only init and the set functions change it. Every hook stays null until its setter runs, and
 * getContext returns null until init has been called.
 */
package com.garrora.common.player.core

import android.content.Context

/**
 * Process-wide settings of the video player module, supplied by the host at start-up.
 */
object GlobalPlayerConfig {

    interface IPlayerLog {
        fun d(tag: String, msg: String)

        fun e(tag: String, msg: String)
    }

    interface IPlayerKV {
        fun putString(key: String, value: String?)

        fun getString(key: String, defaultValue: String?): String?
    }

    interface IPlayerToast {
        fun show(msg: String?)
    }

    interface IPlayerConfig {
        fun getUserId(): String

        fun getDeviceId(): String
    }

    private var appContext: Context? = null
    var deviceId: String = ""
        private set
    var debugMode = false
        private set
    var log: IPlayerLog? = null
        private set
    var kv: IPlayerKV? = null
        private set
    var toast: IPlayerToast? = null
        private set
    var config: IPlayerConfig? = null
        private set

    @JvmStatic
    fun init(context: Context, deviceId: String) {
        // Falls back to the given context when its applicationContext is null.
        appContext = context.applicationContext ?: context
        this.deviceId = deviceId
    }

    /**
     * NetworkUtils reads this. A null return before init makes it report an unknown network and
     * skip receiver registration.
     */
    @JvmStatic
    fun getContext(): Context? = appContext

    @JvmStatic
    fun setDebug(debug: Boolean) {
        debugMode = debug
    }

    @JvmStatic
    fun setIPlayerLog(log: IPlayerLog) {
        this.log = log
    }

    @JvmStatic
    fun setPlayerKV(kv: IPlayerKV) {
        this.kv = kv
    }

    @JvmStatic
    fun setIPlayerToast(toast: IPlayerToast) {
        this.toast = toast
    }

    @JvmStatic
    fun setIPlayerConfig(config: IPlayerConfig) {
        this.config = config
    }
}
