/*
 * Generic envelope pairing a nullable typed payload with status fields and two boolean flags.
 */
package com.garrora.hardware.api.model

data class BaseResponse<T> (
    var code: Int? = null,
    var message: String? = null,
    var status:Int? = null,
    var response_time:Long? = null,
    var data: T? = null,
    var success:Boolean = false,
    var error:Boolean = false
) {
    fun isSuccess() = success
}
