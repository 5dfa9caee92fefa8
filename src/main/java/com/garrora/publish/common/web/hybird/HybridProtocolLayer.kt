package com.garrora.publish.common.web.hybird

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.hybird.HybridProtocolBean
import com.garrora.publish.hybird.provider.INativePowerProvider
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands a hybrid page's native call to the registered provider that serves it. platform is
 * "flutter" or "h5"; a provider method tagged "all" serves both. Results come back through the
 * callback as (method name, payload).
 */
class HybridProtocolLayer(private val platform: String = "flutter") {

    private var hybridCallBack: ((String, String) -> Unit)? = null

    fun setHybridCallBack(callBack: (String, String) -> Unit) {
        hybridCallBack = callBack
    }

    fun dispatchNativePower(methodName: String, args: Any? = null) {
        for (provider in providers) {
            val bean = provider.methodList.firstOrNull {
                it.methodName == methodName && (it.type == "all" || it.type == platform)
            } ?: continue
            provider.execute(bean, args, hybridCallBack)
            return
        }
        BookLogger.e(TAG, "no native provider for $platform method $methodName")
    }

    fun dispatchNativePower(bean: HybridProtocolBean, args: Any? = null) {
        for (provider in providers) {
            val match = provider.methodList.firstOrNull {
                it.methodName == bean.methodName && (it.type == "all" || it.type == bean.type)
            } ?: continue
            provider.execute(match, args, hybridCallBack)
            return
        }
        BookLogger.e(TAG, "no native provider for ${bean.type} method ${bean.methodName}")
    }

    companion object {
        private const val TAG = "HybridProtocolLayer"
        private val providers = CopyOnWriteArrayList<INativePowerProvider>()

        /**
         * Adds a provider once per class; InitHybridTask registers the app's providers at start.
         */
        @JvmStatic
        fun registerProvider(provider: INativePowerProvider) {
            if (providers.none { it.javaClass == provider.javaClass }) {
                providers.add(provider)
            }
        }
    }
}
