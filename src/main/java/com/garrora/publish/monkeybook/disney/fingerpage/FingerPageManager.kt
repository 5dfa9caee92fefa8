/*
 * Process-wide holder of at most one ReflectorReceiver: init registers a fresh one with the given
 * context, destroy unregisters it, and isReflectorInstalled follows the receiver's status
 * callback.
 */
package com.garrora.publish.monkeybook.disney.fingerpage

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.garrora.publish.framework.logger.BookLogger

/**
 * 指读（反光镜配件）管理：地图页存在期间监听配件插拔
 */
object FingerPageManager {
    private const val TAG = "FingerPageManager"
    private var receiver: ReflectorReceiver? = null
    private var owner: Context? = null

    /** 反光镜当前是否装上 */
    var isReflectorInstalled = false
        private set

    fun init(context: Context) {
        // An earlier registration is removed first with its own stored context.
        if (receiver != null) destroy(owner)
        val r = ReflectorReceiver()
        r.setOnReflectorStatusChangeListener { type ->
            isReflectorInstalled = type == ReflectorReceiver.TYPE_INSTALL
            BookLogger.d(TAG, "reflector status $type")
        }
        // API 33 and up pass the export flag explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(r, IntentFilter(ReflectorReceiver.ACTION_NAME), Context.RECEIVER_EXPORTED)
        } else {
            r.registerReceiver(context)
        }
        receiver = r
        owner = context
    }

    fun destroy(context: Context?) {
        val r = receiver ?: return
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; it
            // is logged and the state is reset anyway.
            r.unregisterReceiver(context ?: owner)
        } catch (e: IllegalArgumentException) {
            BookLogger.e(TAG, "unregister $e")
        }
        receiver = null
        owner = null
        isReflectorInstalled = false
    }
}
