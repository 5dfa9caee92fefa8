/*
 * Wraps one FlutterEngine, obtained at construction from FlutterCacheManager with the application
 * context, behind IFlutterEngine. Lifecycle, platform-view and navigation calls are forwarded to
 * the engine's channels and controller. Every method is a no-op when engine creation returned
 * null.
 */
package com.garrora.publish.flutter

import androidx.fragment.app.FragmentActivity
import com.garrora.publish.framework.base.ContextManager
import io.flutter.embedding.engine.FlutterEngine

class FlutterEngineImpl(moduleName: String) :
    IFlutterEngine {

    var moduleName: String = ""
    var flutterEngine: FlutterEngine? = null

    init {
        this.moduleName = moduleName
        // The application context is used so the engine does not hold on to any activity.
        flutterEngine =
            FlutterCacheManager.getInstance()?.getFlutterEngine(ContextManager.getApplication(), moduleName)
    }

    override fun appIsResumed() {
        flutterEngine?.lifecycleChannel?.appIsResumed()
    }

    override fun appIsInactive() {
        flutterEngine?.lifecycleChannel?.appIsInactive()
    }

    override fun appIsPaused() {
        flutterEngine?.lifecycleChannel?.appIsPaused()
    }

    override fun appIsDetached() {
        flutterEngine?.lifecycleChannel?.appIsDetached()
    }

    override fun attach(activity: FragmentActivity?) {
        // Binds platform views to the given activity, using the engine's own renderer and Dart
        // executor.
        flutterEngine?.platformViewsController?.attach(
            activity, flutterEngine!!.renderer, flutterEngine!!.dartExecutor
        )
    }

    override fun detachFromView() {
        flutterEngine?.platformViewsController?.detachFromView()
    }

    override fun detach() {
        flutterEngine?.platformViewsController?.detach()
    }

    override fun popRoute() {
        flutterEngine?.navigationChannel?.popRoute()
    }

    /**
     * Returned as Any so callers of the interface do not depend on Flutter types.
     */
    override val engine: Any? get() {
        return flutterEngine
    }

}
