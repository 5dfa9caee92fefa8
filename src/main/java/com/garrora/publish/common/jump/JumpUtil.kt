/*
 * Turns a jump link into a JumpBean for callers to route on. parseUrl drops empty links and any
 * call within 500 ms of the previous one, escapes '#', and parses the link with Uri.
 * extractParameters then finds the "parameters" query value by a normal query lookup, then by
 * decoding and reparsing a query whose '=' was encoded, then by a text scan. That value is read as
 * a JSON map into paramObj, and a missing or "0" sourceId is replaced by HotSourceManager's
 * current one. lastClickTime is shared by every caller, so each parseUrl call counts as a click.
 */
package com.garrora.publish.common.jump

import android.net.Uri
import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.manager.HotSourceManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils

import java.net.URLDecoder

import org.json.JSONObject

/**
 * 跳转返回参数工具类
 */
object JumpUtil {

    private const val TAG = "JumpUtil"

    /**
     * Time of the last parseUrl call that passed the empty check; it is read and written without
     * locking.
     */
    private var lastClickTime: Long = 0
    private const val SPACE_TIME: Int = 500

    /**
     * checkScheme matches these strings exactly, case included.
     */
    private val schemeList: MutableList<String> = mutableListOf("xueersi", "xesznnr")

    // 普通格式中 parameters 参数值的匹配规则
    private val PARAMETERS_PLAIN_PATTERN = Regex("parameters=([^&]*)")

    /**
     * True when at most 500 ms passed since the last call, e.g. calls at 1000 and 1400 ms give
     * true. The time is stored even for a rejected call, so taps every 400 ms stay blocked.
     */
    private fun isDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isClick = currentTime - lastClickTime <= SPACE_TIME
        lastClickTime = currentTime
        return isClick
    }

    // 辅助方法：提取 parameters 参数值
    private fun extractParameters(uri: Uri): String? {
        // Without a query none of the three strategies can run.
        val query = uri.query ?: return null

        // 方案1：尝试使用 Uri 的标准方法获取（仅对标准格式有效）
        val standardParam = uri.getQueryParameter("parameters")
        // getQueryParameter returns the decoded value; an empty one falls through to the other
        // strategies.
        if (!TextUtils.isEmpty(standardParam)) {
            BookLogger.d(TAG, "使用标准方式获取 parameters: $standardParam")
            return standardParam
        }

        // 方案2：处理非标准编码格式
        // 格式：targetUrl=xxx&parameters%3D%5B%7B...%7D%5D
        if (query.contains("parameters%3D")) {
            // Here the '=' after parameters was percent-encoded, so Uri sees no "parameters" key.
            return extractEncodedParameters(uri, query)
        }

        // 方案3：处理普通格式
        // 格式：parameters=[{...}]&targetUrl=xxx
        return extractPlainParameters(query)
    }

    // 辅助方法：从编码格式中提取 parameters
    private fun extractEncodedParameters(uri: Uri, encodedQuery: String): String? {
        try {
            // 解码整个 query 部分，然后用 Uri 继续解析
            val decodedQuery = URLDecoder.decode(encodedQuery, "UTF-8")
            BookLogger.d(TAG, "解码后的 query: $decodedQuery")

            // 用 scheme、host、path 与解码后的 query 重新拼接链接
            val scheme = uri.scheme ?: ""
            val host = uri.host ?: ""
            val path = uri.path ?: ""

            // Only scheme, host and path are kept; port, user info and fragment are dropped from
            // the rebuilt link.
            val urlBuilder = StringBuilder()
            if (scheme.isNotEmpty()) urlBuilder.append(scheme).append("://")
            if (host.isNotEmpty()) urlBuilder.append(host)
            if (path.isNotEmpty()) urlBuilder.append(path)
            if (decodedQuery.isNotEmpty()) urlBuilder.append("?").append(decodedQuery.replace("#", "%23"))

            // 重新解析后可以正常使用 getQueryParameter
            val reparsedUri = Uri.parse(urlBuilder.toString())
            val reparsedParam = reparsedUri.getQueryParameter("parameters")

            if (!TextUtils.isEmpty(reparsedParam)) {
                BookLogger.d(TAG, "从编码格式（使用系统 API）提取 parameters: $reparsedParam")
                return reparsedParam
            } else {
                // 兜底：如果系统 API 还是获取不到，使用字符串查找
                BookLogger.d(TAG, "系统 API 无法获取，使用备用方案解析编码格式")
                // Scans the decoded text, so the result has been decoded once.
                return extractPlainParameters(decodedQuery)
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "编码格式 parameters 解析失败: ${e.message}")
            return null
        }
    }

    // 辅助方法：从普通格式中提取 parameters
    private fun extractPlainParameters(queryString: String): String? {
        // 使用正则表达式提取 parameters 参数值
        val matchResult = PARAMETERS_PLAIN_PATTERN.find(queryString)

        // The value runs to the next '&' and is not percent-decoded, e.g.
        // "parameters=[{}]&targetUrl=x" gives "[{}]".
        if (matchResult != null) {
            val paramValue = matchResult.groupValues[1]
            BookLogger.d(TAG, "从普通格式提取 parameters: $paramValue")
            return paramValue
        }

        // 兜底方案：直接查找
        val paramStart = queryString.indexOf("parameters=")
        if (paramStart >= 0) {
            val afterEquals = queryString.substring(paramStart + "parameters=".length)
            BookLogger.d(TAG, "直接提取 parameters: $afterEquals")
            return afterEquals
        }

        return null
    }

    /**
     * 解析跳转链接为 JumpBean
     */
    fun parseUrl(jumpUrl: String, typeMode: Int = 1, customMap: Map<String, Any>? = null): JumpBean? {
        if (TextUtils.isEmpty(jumpUrl)) {
            BookLogger.d(TAG, "parseUrl---1: jumpUrl 为空")
            return null
        }
        // Checked after the empty test, so empty links never update lastClickTime.
        if (isDoubleClick()) {
            BookLogger.d(TAG, "parseUrl---2: 双击拦截")
            return null
        }

        // A raw '#' would start the fragment and cut off the query after it; the escaped link is
        // also what the bean keeps.
        val jumpUrlReplace = jumpUrl.replace("#", "%23")

        val uri: Uri = try {
            Uri.parse(jumpUrlReplace)
        } catch (e: Exception) {
            BookLogger.e(TAG, "URI 解析失败: ${e.message}, url: $jumpUrlReplace")
            return null
        }

        val parameters = extractParameters(uri)

        val bean = JumpBean(
            typeMode = typeMode,
            jumpUrl = jumpUrlReplace,
            scheme = uri.scheme,
            host = uri.host,
            path = uri.path,
            query = uri.query,
            parameters = parameters,
            customMap = customMap,
        )
        if (!bean.parameters.isNullOrEmpty()) {
            try {
                BookLogger.d(TAG, "parseUrl---3")
                // Any Gson or conversion failure leaves paramObj null and sets parametersRight
                // false instead of aborting parseUrl.
                val map: Map<String, Any>? = GsonUtil.getInstance()
                    .fromJson(bean.parameters, object : TypeToken<Map<String, Any>>() {}.type)
                if (map != null) {
                    bean.paramObj = JSONObject(map)
                }
            } catch (e: Exception) {
                BookLogger.d(TAG, "parseUrl---4: parameters 解析失败")
                bean.parametersRight = false
                BookLogger.e(TAG, "parameters 解析错误：${bean.parameters}, 异常：${e.message}")
            }
        }

        /**
         * sourceId 默认兜底处理，如果未传或者 0，取当前HotSource接口数据
         */
        var locSourceId = bean.paramObj?.optString("sourceId")?: ""
        // optString gives "" for a missing key, e.g. {"sourceId":"0"} or no sourceId takes
        // HotSourceManager's value while "12" is kept.
        if (TextUtils.isEmpty(locSourceId) || "0" == locSourceId) {
            // 0 或者 未传的情况兜底处理
            locSourceId = HotSourceManager.getInstance().obtainSourceBean().sourceId
        }
        bean.sourceId = locSourceId

        return bean
    }

    /**
     * 校验 scheme
     */
    fun checkScheme(scheme: String?): Boolean {
        // Null and empty both return false.
        val scheme1 = scheme ?: ""
        if (TextUtils.isEmpty(scheme1)) {
            return false
        }
        return schemeList.contains(scheme1)
    }

    /**
     * 弹出版本过低提示 Toast
     */
    fun toastVersionTooLow() {
        ToastUtils.show("版本过低，快更新新版本来体验～")
    }

}
