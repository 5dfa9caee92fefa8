package com.garrora.ssw.lib

import android.app.Activity
import com.garrora.ssw.lib.common.ISSWInterface
import com.garrora.ssw.lib.common.SSWConfigOptions
import com.garrora.ssw.lib.common.SSWImpl

/**
 * Entry of the photo-search SDK. The host may call init with its options; opening a page first
 * initialises the SDK with default options (using this app's analytics and hybrid layer) when that
 * has not happened.
 */
object SswSdk {
    private val impl: ISSWInterface = SSWImpl()

    @JvmStatic
    fun init(activity: Activity, options: SSWConfigOptions): Int = impl.init(activity, options)

    @JvmStatic
    fun isInit(): Boolean = impl.isInit()

    @JvmStatic
    fun startSSWPage(activity: Activity) {
        if (!impl.isInit()) {
            impl.init(activity, SSWConfigOptions(hasSensorTracker = true, hasHybrid = true))
        }
        impl.startSSWPage(activity)
    }
}
