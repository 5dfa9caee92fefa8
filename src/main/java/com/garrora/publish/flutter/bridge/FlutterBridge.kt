/*
 * Singleton that joins Flutter engines to native strategies: it listens for Dart calls on the
 * com.flutter.book channel and sends calls to Dart on per-method channels. Building the instance
 * installs it in FlutterSupport. init stores the engine that fire uses; before any init (no
 * Flutter page opened yet, e.g. an H5 page's download report) fire sends nothing. An incoming call
 * goes to the common set first, then to the active strategy, or to every entry in strategyList
 * when none is active.
 */
package com.garrora.publish.flutter.bridge

import android.app.Activity
import android.content.Context

import com.garrora.publish.flutter.FlutterCacheManager
import com.garrora.publish.flutter.FlutterEngineImpl
import com.garrora.publish.flutter.FlutterSupport
import com.garrora.publish.flutter.FlutterSupport.STRATEGY_ADDRESS
import com.garrora.publish.flutter.FlutterSupport.STRATEGY_CLASSIFY
import com.garrora.publish.flutter.FlutterSupport.STRATEGY_COMMON
import com.garrora.publish.flutter.FlutterSupport.STRATEGY_KNOW
import com.garrora.publish.flutter.FlutterSupport.STRATEGY_SETTING
import com.garrora.publish.flutter.FlutterViewImpl
import com.garrora.publish.flutter.IFlutterBridgeSupport
import com.garrora.publish.flutter.IFlutterEngine
import com.garrora.publish.flutter.IFlutterView
import com.garrora.publish.flutter.bridge.strategy.AddressFlutterStrategy
import com.garrora.publish.flutter.bridge.strategy.BaseFlutterStrategy
import com.garrora.publish.flutter.bridge.strategy.ClassifyFlutterStrategy
import com.garrora.publish.flutter.bridge.strategy.CommonFlutterStrategy
import com.garrora.publish.flutter.bridge.strategy.KnowFlutterStrategy
import com.garrora.publish.flutter.bridge.strategy.SettingFlutterStrategy
import com.garrora.publish.framework.logger.BookLogger

import io.flutter.embedding.android.FlutterTextureView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * @description flutter桥接类
 */
class FlutterBridge : MethodChannel.MethodCallHandler, IFlutterBridgeSupport {

    /**
     * Set only by getFlutterStrategy with init true; an unknown type code resets it to null.
     */
    @JvmField
    var flutterStrategy: BaseFlutterStrategy? = null

    /**
     * Used only while flutterStrategy is null; every entry receives the same call and result.
     */
    var strategyList: MutableList<BaseFlutterStrategy> = mutableListOf()
    /**
     * One channel per module name, filled by init; a repeated name replaces the earlier channel.
     */
    var methodChannelMap: MutableMap<String, MethodChannel> = mutableMapOf()

    /**
     * Opens a fresh channel named com.flutter.book plus the method name on the stored engine and
     * expects no reply, so method open goes to com.flutter.book.open; moduleName is used only in
     * the log.
     */
    override fun fire(moduleName: String, method: String, argument: Any?) {
        if (!hasEngine) return
        MethodChannel(flutterEngine.dartExecutor, "com.flutter.book.$method").apply {
            BookLogger.i(
                "Flutter日志",
                "fire--moduleName:${moduleName},method:${method},arg:${argument}---"
            )
            invokeMethod(method, argument)
        }

    }

    fun fire(
        moduleName: String,
        method: String,
        argument: String,
        callback: MethodChannel.Result
    ) {
        if (!hasEngine) return
        MethodChannel(flutterEngine.dartExecutor, "com.flutter.book.$method").apply {
            BookLogger.i(
                "Flutter日志",
                "fire--moduleName:${moduleName},method:${method},arg:${argument}---"
            )
            invokeMethod(method, argument, callback)
        }

    }

    companion object {

        val TAG = "FlutterBridge"

        var STUDY_URL = 1

        @JvmStatic
        fun getInstance(): FlutterBridge {
            return InnerHolder.instance
        }


        /**
         * Shared by all modules; each init overwrites it, so fire targets the engine passed to the
         * most recent init.
         */
        private lateinit var flutterEngine: FlutterEngine

        private val hasEngine get() = ::flutterEngine.isInitialized

        @JvmStatic
        fun init(flutterEngine: FlutterEngine, moduleName: String): FlutterBridge {
            val bridge = getInstance()
            this.flutterEngine = flutterEngine
            val methodChannel =
                MethodChannel(flutterEngine.dartExecutor, "com.flutter.book")
            methodChannel.setMethodCallHandler(bridge)
            bridge.methodChannelMap[moduleName] = methodChannel
            return bridge
        }
    }

    /**
     * The instance is created lazily, when getInstance is first called.
     */
    private object InnerHolder {
        val instance = FlutterBridge()
    }

    init {
        BookLogger.e(TAG, "init success")
        // FlutterSupport stays inert until this runs.
        FlutterSupport.flutterBridgeSupport = this
    }

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result
    ) {

        val method = call.method
        val arguments = call.arguments
        when {
            // Common methods take priority even when another strategy is active.
            CommonFlutterStrategy.commonList.contains(method) -> {
                CommonFlutterStrategy.execute(method, arguments, result)
            }
            flutterStrategy == null -> {
                strategyList.forEach {
                    it.execute(method, arguments, result)
                }
            }
            else -> {
                flutterStrategy?.execute(method, arguments, result)
            }
        }
    }


    override fun getFlutterStrategy(strategyType: Int, init: Boolean): IFlutterStrategy? {
        // Common returns the one shared object, while other types build a new instance on each
        // call; two lookups of type 4 give two separate KnowFlutterStrategy objects.
        val strategy: BaseFlutterStrategy? = when (strategyType) {
            STRATEGY_COMMON -> {
                CommonFlutterStrategy
            }
            STRATEGY_KNOW -> {
                KnowFlutterStrategy()
            }
            STRATEGY_CLASSIFY -> {
                ClassifyFlutterStrategy()
            }
            STRATEGY_ADDRESS -> {
                AddressFlutterStrategy()
            }
            STRATEGY_SETTING -> {
                SettingFlutterStrategy()
            }
            else -> {
                null
            }
        }
        if (init) {
            flutterStrategy = strategy
        }
        return strategy
    }


    override fun newFlutterEngine(moduleName: String): IFlutterEngine {
        return FlutterEngineImpl(moduleName)
    }

    override fun newFlutterView(activity: Activity): IFlutterView {
        return FlutterViewImpl(
            activity, FlutterTextureView(
                activity
            )
        )
    }

    /**
     * If getInstance returns null, preloading is skipped.
     */
    override fun preLoad(context: Context) {
        FlutterCacheManager.getInstance()?.preLoad(context)
    }
}
