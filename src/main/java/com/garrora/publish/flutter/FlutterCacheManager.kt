/*
 * Lazily creates one process-wide FlutterEngineGroup and builds a fresh FlutterEngine from it for
 * each Dart entrypoint requested. preLoad can create the group early, and initFlutterEngine
 * creates it on demand if it is still null. Each engine is named by its module, bridged through
 * FlutterBridge, and timed through FlutterTrackUtil. The startTime field is shared by both
 * creation paths and by groupFail, which reports elapsed time from it on any failure. Callers go
 * through getFlutterEngine, which returns null on a null context or on any exception.
 */
package com.garrora.publish.flutter

import android.content.Context
import com.garrora.publish.common.track.FlutterTrackUtil
import com.garrora.publish.flutter.bridge.FlutterBridge
import com.garrora.publish.flutter.plugin.video.FVideoViewPlugin
import com.garrora.publish.framework.logger.BookLogger
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

class FlutterCacheManager private constructor() {
    private val TAG = javaClass.simpleName

    companion object {

        private var instance: FlutterCacheManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FlutterCacheManager? {
            if (instance == null) {
                instance = FlutterCacheManager()
            }
            return instance
        }
    }

    var engineGroup: FlutterEngineGroup? = null
    var startTime: Long = 0

    fun preLoad(context: Context) {
        // Set before the try, so groupFail measures from here even if the group constructor
        // throws.
        startTime = System.currentTimeMillis()
        try {
            if (engineGroup == null) {
                engineGroup = FlutterEngineGroup(context)
            }

            // Reports the time spent on group creation; it is near zero when the group already
            // existed.
            FlutterTrackUtil.flutterEngineTime(System.currentTimeMillis() - startTime, "1", "1", "")
        } catch (e: Exception) {
            e.printStackTrace()
            groupFail(e)
        }

    }

    private fun initFlutterEngine(context: Context, moduleName: String): FlutterEngine? {
        try {
            try {
                // Keeping group creation inside its own try lets a failure be reported separately.
                // The later engineGroup!! then throws, and the outer catch reports again and
                // returns null.
                if (engineGroup == null) {
                    startTime = System.currentTimeMillis()
                    engineGroup = FlutterEngineGroup(context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                groupFail(e)
            }
            val tempStartTime = System.currentTimeMillis()
            // Each call starts a new engine whose Dart entrypoint function is named by moduleName,
            // inside the app bundle path resolved by the Flutter loader.
            val flutterEngineNew: FlutterEngine = engineGroup!!.createAndRunEngine(
                context,
                DartExecutor.DartEntrypoint(
                    FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                    moduleName
                )
            )
            FlutterSupport.FLUTTER_PAGE_NAME = moduleName
            FlutterTrackUtil.flutterEngineTime(
                System.currentTimeMillis() - tempStartTime,
                "2",
                "1",
                "",
                moduleName = moduleName
            )
            BookLogger.i(TAG, "init success:${moduleName}")
            // The bridge is set up before the engine is returned, so callers receive an engine
            // that already has its channels registered.
            FlutterBridge.init(flutterEngineNew, moduleName)

            // Only the bookTestPage module gets the video platform-view plugin.
            if (moduleName == FlutterSupport.MODULE_NAME_TEST) {
                BookLogger.i(TAG, "FVideoViewPlugin:${moduleName}")
                FVideoViewPlugin().registerWith(flutterEngineNew)
            }

            return flutterEngineNew
        } catch (e: Exception) {
            e.printStackTrace()
            groupFail(e)
        }
        return null
    }

    private fun groupFail(e: Exception) {
        FlutterTrackUtil.flutterEngineTime(System.currentTimeMillis() - startTime, "1", "2", e.toString())
        BookLogger.e(TAG, "flutter初始化失败:$e")

    }

    fun getFlutterEngine(context: Context?, moduleName: String): FlutterEngine? {
        // A null context short-circuits to null without touching the engine group.
        return if (context != null) initFlutterEngine(context, moduleName) else null
    }


}
