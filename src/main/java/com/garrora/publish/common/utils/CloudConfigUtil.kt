/*
 * Keeps server-driven feature switches. The raw JSON is saved in MMKV and parsed into an in-memory
 * map from module_key to ModuleData. The map is built on first lookup and rebuilt whenever
 * saveCloudConfig stores a new answer. Every query reads the map, and a query can also require a
 * matching field inside the module's businessData.
 */
package com.garrora.publish.common.utils

import com.google.gson.JsonParser
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.MMKV.MMKVUtil

/**
 * Cloud switches by module key, cached as JSON under Constants.CLOUD_CONFIG_CACHE:
 * {"list":[{"module_key":"..","status":1,"businessData":{..}}]} (status 1 = open).
 */
object CloudConfigUtil {
    const val TAG = "CloudConfigUtil"
    private const val KV_ID = "cloud_config"

    @JvmField
    var isOpenWebProcess = false

    /**
     * Null until the first load. After any load it is a map, and an empty or unparseable stored
     * JSON yields an empty map.
     */
    var moduleDataHashMap: HashMap<String, ModuleData>? = null

    class ModuleData {
        var module_key: String? = null
        var status: Int = 0
        var businessData: Any? = null
    }

    class CloudConfigData {
        var list: List<ModuleData>? = null
    }

    /** Saves the cloud config answer and makes it current. */
    @JvmStatic
    fun saveCloudConfig(json: String?) {
        MMKVUtil.putString(KV_ID, Constants.CLOUD_CONFIG_CACHE, json ?: "")
        updateCloudConfigFromLocal()
    }

    @JvmStatic
    fun updateCloudConfigFromLocal() {
        val json = MMKVUtil.getString(KV_ID, Constants.CLOUD_CONFIG_CACHE, "")
        val map = HashMap<String, ModuleData>()
        try {
            if (!json.isNullOrEmpty()) {
                // Entries without a module_key are dropped, and for duplicate keys the later entry
                // wins.
                GsonUtil.getInstance().fromJson(json, CloudConfigData::class.java)?.list?.forEach {
                    it.module_key?.let { key -> map[key] = it }
                }
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "updateCloudConfigFromLocal error $e")
        }
        // Assigned after parsing, so a parse error leaves an empty map rather than the previous
        // one.
        moduleDataHashMap = map
    }

    private fun module(key: String): ModuleData? {
        if (moduleDataHashMap == null) {
            updateCloudConfigFromLocal()
        }
        return moduleDataHashMap?.get(key)
    }

    /** Whether module [key] is open; with a [field], its businessData[field] must also equal [value]. */
    @JvmStatic
    fun needOpenConfig(key: String, field: String, value: String): Boolean {
        val data = module(key) ?: return false
        if (data.status != 1) return false
        if (field.isEmpty()) return true
        return businessValue(data, field) == value
    }

    private fun businessValue(data: ModuleData, field: String): String? {
        return try {
            // businessData arrives from Gson as generic objects, so it is serialised back to JSON
            // and reparsed to read one field. A non-object value, a missing or null field, or any
            // failure gives null.
            val obj = JsonParser.parseString(GsonUtil.getInstance().objToJson(data.businessData)).asJsonObject
            if (obj.has(field) && !obj.get(field).isJsonNull) obj.get(field).asString else null
        } catch (e: Exception) {
            null
        }
    }

    fun needOpenWebProcess(): Boolean = needOpenConfig("web_process_android", "", "")

    fun anyTimeAsk(): Boolean = needOpenConfig("any_time_ask", "", "")

    /** Upload size limit in MB for intelligence photos, 0 when not configured. */
    @JvmStatic
    fun getImageSizeLimitWH(): Int {
        val data = module("intel_image_size_limit") ?: return 0
        // Reads the size even when the module's status is not 1. A size of "5" gives 5; a value
        // that does not parse as an int gives 0.
        return businessValue(data, "size")?.toIntOrNull() ?: 0
    }
}
