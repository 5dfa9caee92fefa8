/*
 * Resolves the Cocos component list through a fallback chain and keeps the result for version
 * lookups. getCocosComponent tries the persisted copy in BookShareDataManager slot 2 first, as
 * long as it is younger than COMPONENTMODEL_TIME_OUT. If that fails it asks
 * CocosPreloadRepository, and last it parses a bundled asset JSON. Any successful result is
 * written to the in-memory componentModel, and one not read from the persisted copy is persisted
 * again. getVersionModel reads only that in-memory field, so it returns null until
 * getCocosComponent has succeeded at least once in the process.
 */
package com.garrora.publish.common.commonwork

import com.garrora.publish.common.bean.CocosTemplateBean
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.bean.CwGameVersionBean
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.commonwork.preload.CocosPreloadRepository
import com.garrora.publish.common.utils.JsonHelper
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import java.text.SimpleDateFormat
import java.util.Date

object CoursewareManager {

    /**
     * Cache lifetime in milliseconds: 5 * 60 * 1000 = 300000, which is five minutes.
     */
    private const val COMPONENTMODEL_TIME_OUT = 5 * 60 * 1000

    const val TAG = "CoursewareManager"

    /**
     * Created lazily, so no repository exists until the cache misses for the first time.
     */
    private val repository: CocosPreloadRepository by lazy {
        CocosPreloadRepository()
    }

    /**
     * Used only to format timestamps in log messages.
     */
    private val dataFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Set only by getCocosComponent on success and read by getVersionModel.
     */
    private var componentModel: CocosTemplateBean? = null

    suspend fun getCocosComponent(): CocosTemplateBean? {
        var templateBean: CocosTemplateBean? = loadCocosComponentModel()
        val fromCache = templateBean != null
        if (templateBean == null) {
            BookLogger.e(
                TAG, "预下载: 从 mmkv 中获取组件列表失败！"
            )
        }

        if (templateBean == null) {
            // Reached only when the persisted copy is missing, expired or unparsable.
            val response = repository.getCocosComponent()
            if (response.isSuccess) {
                BookLogger.i(
                    TAG, "预下载: 组件列表请求成功: code:" + response.code
                )

                templateBean = response.data
            } else {
                BookLogger.i(
                    TAG, "预下载: 组件列表请求失败: message:" + response.message
                )
                templateBean = null
            }
        }

        if (templateBean == null) {
            BookLogger.e(
                TAG, "预下载: 从 接口中获取组件列表失败！"
            )
        }

        if (templateBean == null) {
            // Last resort, which still works offline because the list is read from the app assets.
            templateBean = loadCocosComponentModelFromJson()
        }

        if (templateBean == null) {
            BookLogger.e(
                TAG, "预下载: 从本地 json 文件中获取组件列表失败！"
            )
        }

        if (templateBean != null) {
            BookLogger.i(
                TAG, "预下载: 获取组件列表成功！"
            )
            // 更新内存与 mmkv 缓存
            componentModel = templateBean
            // A cache hit is not saved again, so its original timestamp keeps the five-minute
            // window.
            if (!fromCache) {
                saveCocosComponentModel(templateBean)
            }
        } else {
            return null
        }

        return templateBean
    }

    suspend fun getCocosConfig(jsonUrl: String): CocosTemplateConfig? {
        return repository.getCocosConfig(jsonUrl)
    }

    fun getVersionModel(name: String): CwGameVersionBean? {
        var cwGameVersionBean: CwGameVersionBean? = null
        // The elvis branch runs only when componentModel is null. Otherwise the let block ends in
        // an assignment that yields Unit, so the method goes on to the validity check.
        componentModel?.let { componentModel ->
            cwGameVersionBean = componentModel.getVersionModel(name)
        } ?: return null

        // A name that is found still counts as missing when isValidBean() rejects it.
        if (cwGameVersionBean == null || !cwGameVersionBean!!.isValidBean()) {
            BookLogger.w(
                TAG, "预下载: 返回的组件版本不符合要求$name"
            )
            return null
        }

        return cwGameVersionBean!!
    }


    /**
     * Writes the timestamp and the JSON under separate keys in slot 2. loadCocosComponentModel
     * checks the timestamp before it reads the JSON.
     */
    private fun saveCocosComponentModel(templateBean: CocosTemplateBean) {
        val json = GsonUtil.getInstance().objToJson(templateBean)
        val currDate = Date()
        BookLogger.d(
            TAG, "预下载: 组件列表持久化保存:$json save time:" + dataFormat.format(currDate)
        )
        BookShareDataManager.getInstance().put(
            "cocosComponentListTime", currDate.time, 2
        )
        BookShareDataManager.getInstance().put(
            "cocosComponentList", json, 2
        )
    }

    private fun loadCocosComponentModel(): CocosTemplateBean? {
        // 缓存时间
        val date = Date()
        val time: Long = BookShareDataManager.getInstance().getLong(
            "cocosComponentListTime", 0, 2
        )

        // A stored time of 0 means nothing was ever saved. For example, if the list was saved at t
        // and now is t + 200000, it is still fresh, but at t + 300001 it has expired and null is
        // returned.
        if (time == 0L || date.time - time > COMPONENTMODEL_TIME_OUT) {
            return null
        }

        val json: String? = BookShareDataManager.getInstance().getString(
            "cocosComponentList", null, 2
        )

        if (json == null) {
            return null
        }

        try {
            BookLogger.d(
                TAG, "预下载: 组件列表持久化获取:$json get time:" + dataFormat.format(date)
            )

            return GsonUtil.getInstance().fromJson(json, CocosTemplateBean::class.java)
        } catch (e: Exception) {
            BookLogger.e(TAG, e.toString())
        }

        return null
    }

    private suspend fun loadCocosComponentModelFromJson(): CocosTemplateBean? {
        return try {
            // The release asset is used when AppConfig.isOnline() is true and the debug asset
            // otherwise.
            val fileName = if (AppConfig.isOnline()) {
                "component_list_release.json"
            } else {
                "component_list_debug.json"
            }

            val json = JsonHelper(ContextManager.getContext()).readAssetFileToString(fileName)

            GsonUtil.getInstance().fromJson(json, CocosTemplateBean::class.java)
        } catch (e: Exception) {
            BookLogger.e(
                TAG, "预下载: 从本地 json 获取组件列表失败: " + e.message
            )
            null
        }
    }
}
