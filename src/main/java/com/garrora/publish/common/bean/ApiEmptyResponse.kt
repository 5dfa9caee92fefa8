package com.garrora.publish.common.bean

/**
 * 请求成功但没有数据
 */
class ApiEmptyResponse<T>(code: Int?, message: String?) : KapiResponse<T>(code, message)
