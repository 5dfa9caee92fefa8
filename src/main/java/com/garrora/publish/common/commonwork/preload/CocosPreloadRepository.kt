/*
 * Wraps two requests. getCocosComponent calls the component endpoint of the study service through
 * executeHttp and passes an environment name. getCocosConfig fetches a JSON file directly with
 * OkHttp on the IO dispatcher and parses it with Gson.
 */
package com.garrora.publish.common.commonwork.preload

import com.garrora.publish.common.api.CommonApi
import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.CocosTemplateBean
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.network.OkHttpUtil
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Cocos 组件列表与组件配置 json 的请求
 */
class CocosPreloadRepository : BaseRepository() {

    suspend fun getCocosComponent(): KapiResponse<CocosTemplateBean> {
        return executeHttp { Api.serviceStudy(CommonApi::class.java).getCocosComponent(env()) }
    }

    suspend fun getCocosConfig(jsonUrl: String): CocosTemplateConfig? = withContext(Dispatchers.IO) {
        // Returns null for a failed status, a missing body or any exception, including a parse
        // error.
        try {
            OkHttpUtil.getOkHttpClient().newCall(Request.Builder().url(jsonUrl).build()).execute().use { response ->
                val body = response.body()?.string()
                if (response.isSuccessful && body != null) {
                    GsonUtil.getInstance().fromJson(body, CocosTemplateConfig::class.java)
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Maps the build mode to the environment name sent to the endpoint; any mode not listed gives
     * online.
     */
    private fun env(): String = when (AppConfig.MODE) {
        UrlConfig.Mode.DEBUG -> "dev"
        UrlConfig.Mode.evnTest -> "test"
        UrlConfig.Mode.PRE -> "pre"
        else -> "online"
    }
}
