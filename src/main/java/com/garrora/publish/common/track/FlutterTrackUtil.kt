/*
 * Reports Flutter engine start-up, page and error events plus a CPU snapshot; send turns each one
 * into a single JSONObject and passes it to BookTrackUtil.
 */
package com.garrora.publish.common.track

import android.os.Process
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject
import java.io.File

/**
 * Flutter engine and page events.
 */
object FlutterTrackUtil {

    /**
     * Pairs are put in order, so a repeated name keeps its last value; a null value, such as a
     * null source, removes the name, so the property is left out.
     */
    private fun send(eventKey: String, vararg pairs: Pair<String, Any?>) {
        val json = JSONObject()
        pairs.forEach { json.put(it.first, it.second) }
        BookTrackUtil.track(eventKey, json)
    }

    /** Engine start-up time; type 1 preload, 2 module engine; status 1 success, 2 failure. */
    @JvmStatic
    fun flutterEngineTime(duration: Long, type: String, status: String, error: String, moduleName: String = "") {
        send(
            "flutter_engine_time", "duration" to duration, "engine_type" to type, "status" to status,
            "error_msg" to error, "module_name" to moduleName
        )
    }

    @JvmStatic
    fun flutterPageShow(source: String?) {
        send("flutter_page_show", "source" to source)
    }

    @JvmStatic
    fun flutterPageExit(source: String?) {
        send("flutter_page_exit", "source" to source)
    }

    @JvmStatic
    fun flutterPageEnter(type: String) {
        send("flutter_page_enter", "page_type" to type)
    }

    @JvmStatic
    fun flutterError(error: String) {
        send("flutter_error", "error_msg" to error)
    }

    /** CPU count and this process's CPU time at start-up. */
    @JvmStatic
    fun flutterCpu() {
        val cores = Runtime.getRuntime().availableProcessors()
        val cpuTime = Process.getElapsedCpuTime()
        // Any failure reading the sysfs file, for instance when it is missing or not readable,
        // yields an empty string, so the event is still sent.
        val maxFreq = try {
            File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq").readText().trim()
        } catch (e: Exception) {
            ""
        }
        send("flutter_cpu", "cpu_cores" to cores, "cpu_time" to cpuTime, "cpu_max_freq" to maxFreq)
    }
}
