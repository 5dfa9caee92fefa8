package com.garrora.publish.common.bean

/**
 * 请求失败；checkError 为 true 时已统一处理（登出、游客提示），isNetError 表示网络异常
 */
class ApiFailedResponse<T>(
    code: Int?,
    message: String?,
    val checkError: Boolean = false,
    val isNetError: Boolean = false
) : KapiResponse<T>(code, message)
