/*
 * Sets up the Matrix performance library once per process with only its trace plugin. The plugin's
 * FPS, ANR and startup switches come from a DynamicConfigImpl, and plugin events go to
 * ApmPluginListener. The caller's optional IMatrixReport is kept in the shared companion field
 * matrixReport, so it holds null until initMatrix has run. After Matrix.init, Matrix logging is
 * swapped for a silent implementation, and then the trace plugin is started.
 */
package com.garrora.publish.matrix

import android.app.Application
import com.tencent.matrix.Matrix
import com.tencent.matrix.trace.TracePlugin
import com.tencent.matrix.trace.config.TraceConfig
import com.tencent.matrix.util.MatrixLog

class MatrixUtils {
    interface IMatrixReport {
        fun report(tag: String, content: String, logLevel: String, list: List<Any>)
    }

    companion object {
        /**
         * Set before any setup step and never reset in this class, so only the first initMatrix
         * call configures Matrix.
         */
        private var isInit = false
        var matrixReport: IMatrixReport? = null

        /**
         * Every method ignores its arguments, so once initMatrix installs this object all Matrix
         * log output is dropped.
         */
        val noPrintLogImp: MatrixLog.MatrixLogImp = object : MatrixLog.MatrixLogImp {
            override fun v(tag: String?, format: String, vararg params: Any?) {}
            override fun i(tag: String?, format: String, vararg params: Any?) {}
            override fun d(tag: String?, format: String, vararg params: Any?) {}
            override fun w(tag: String?, format: String, vararg params: Any?) {}
            override fun e(tag: String?, format: String, vararg params: Any?) {}
            override fun printErrStackTrace(
                tag: String?, tr: Throwable?,
                format: String?, vararg params: Any?
            ) {
            }
        }

        @JvmStatic
        fun initMatrix(
            context: Application, splashActivity: String = "", isDev: Boolean = false,
            report: IMatrixReport? = null
        ) {
            if (isInit) {
                return
            }
            isInit = true
            // A later call cannot replace the reporter because the isInit check returns first.
            matrixReport = report
            val builder = Matrix.Builder(context)

            // trace，ui与anr检查
            builder.pluginListener(ApmPluginListener(context))
            val dynamicConfig = DynamicConfigImpl()
            // FPS tracing follows isFPSEnable, while ANR and startup tracing both follow
            // isTraceEnable; splashActivities receives the caller's value, which is an empty
            // string by default.
            val traceConfig = TraceConfig.Builder()
                .dynamicConfig(dynamicConfig)
                .enableFPS(dynamicConfig.isFPSEnable)
                .enableAnrTrace(dynamicConfig.isTraceEnable)
                .enableStartup(dynamicConfig.isTraceEnable)
                .splashActivities(splashActivity)
                .isDebug(true)
                .isDevEnv(isDev)
                .build()
            val tracePlugin = TracePlugin(traceConfig)
            builder.plugin(tracePlugin)
            Matrix.init(builder.build())
            Matrix.setLogIml(noPrintLogImp)
            // Starting comes last, after Matrix has been built from the plugin config and the
            // silent logger is installed.
            tracePlugin.start()
        }
    }

}
