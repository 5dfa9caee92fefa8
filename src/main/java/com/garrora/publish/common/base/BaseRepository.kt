/*
 * Runs a suspend network call and reduces every outcome to a KapiResponse: the original response,
 * an ApiEmptyResponse or an ApiFailedResponse. executeHttp catches whatever the block throws,
 * except a cancellation, which it rethrows. It sends code 0 through getHttpSuccessResponse, and
 * sends every other code or exception through onError, which logs, and then handleHttpError.
 * handleHttpError maps the throwable to a failure result and may log the user out or show a
 * toast. Subclasses can override handleHttpError to change that mapping.
 */
package com.garrora.publish.common.base

import com.garrora.publish.common.bean.ApiEmptyResponse
import com.garrora.publish.common.bean.ApiFailedResponse
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.config.ApiExceptionErrorCode
import com.garrora.publish.common.user.bean.UserLogoutConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.exception.ApiException
import com.garrora.publish.framework.utils.ProcessUtils
import com.garrora.publish.framework.utils.ToastUtils
import kotlin.coroutines.cancellation.CancellationException

open class BaseRepository {

    suspend fun <T> executeHttp(block: suspend () -> KapiResponse<T>) : KapiResponse<T> {
        // runCatching keeps a thrown exception other than cancellation as a failure result instead
        // of letting it escape, so the checks below see either a response or an exception.
        val response = runCatching { block() }.onFailure { if (it is CancellationException) throw it }

        // A response with a non-null code is settled here. Code 0 counts as success; any other
        // code is wrapped in a ResponseThrowable carrying the server message and ends as an
        // ApiFailedResponse.
        response.getOrNull()?.code?.let { code ->
            return if (0 == code) getHttpSuccessResponse(response.getOrNull()) else {
                val throwable: Throwable = ApiException.ResponseThrowable(code, response.getOrNull()?.message)
                onError(response.getOrNull(), throwable)
                handleHttpError(throwable)
            }
        }

        response.exceptionOrNull()?.let { e ->
            val throwable = ApiException.handleException(e)
            onError(KapiResponse<T>(), throwable)
            return handleHttpError(throwable)
        }

        // Reached when the block returned null, or a response whose code is null, without
        // throwing; the caller gets an ApiEmptyResponse with code -1.
        return ApiEmptyResponse(-1, "")
    }

    //获取请求成功
    private fun <T> getHttpSuccessResponse(response: KapiResponse<T>?): KapiResponse<T> {
        val data = response?.data
        // A null payload or an empty list both count as empty: code 0 with data [] yields an
        // ApiEmptyResponse that keeps the response's code and message.
        if (data == null || data is List<*> && data.isNullOrEmpty()) {
            return ApiEmptyResponse(response?.code, response?.message)
        }
        return response
    }

    private fun <T> onError(response: KapiResponse<T>?, throwable: Throwable) {
        // Only HttpThrowable and ResponseThrowable are logged under net_error as code and message;
        // any other throwable is not logged.
        if (throwable is ApiException.HttpThrowable) {
            BookLogger.e("net_error", throwable.code.toString() + " :  " + throwable.message)
        } else if (throwable is ApiException.ResponseThrowable) {
            BookLogger.e("net_error", throwable.code.toString() + " :  " + throwable.message)
        }
    }

    /**
     * HttpThrowable becomes a network error with checkError false. For ResponseThrowable, code
     * 100101 logs the user out and 120001 shows a toast, both with checkError true, and any other
     * code is a plain failure. Every remaining throwable is read as NoNetConnectThrowable and
     * reported as a network error.
     */
    open fun <T> handleHttpError(throwable: Throwable): ApiFailedResponse<T> {
        return when (throwable) {
            is ApiException.HttpThrowable -> {
                ApiFailedResponse<T>( throwable.code, throwable.message, checkError = false, isNetError = true
                )
            }

            is ApiException.ResponseThrowable -> {
                if(ApiExceptionErrorCode.HTTP_SERVICE_ERROR_LOGIN_TOKEN == throwable.code){
                    //token过期
                    BookLogger.e("bookCallback", "登录失效或者未登录，请重新登录")
                    BookLogger.e("BookCallback", "清除数据后获取token是否为空: ${BookUserManager.getInstance().token.isNullOrEmpty()}")
                    // processType is 1 when ProcessUtils reports the main process and 2 otherwise.
                    BookUserManager.getInstance().accountLogout(
                        UserLogoutConfig.builder()
                            .processType(if (ProcessUtils.isMainProcess(ContextManager.getContext())) 1 else 2)
                            .loginType(1)
                            .userRole(1)
                            .logoutType(101)
                            .build())

                    return ApiFailedResponse<T>(throwable.code, throwable.message, checkError = true, isNetError = false)
                }else if(ApiExceptionErrorCode.HTTP_SERVICE_ERROR_LOGIN_TOURIST_FORBID == throwable.code){
                    //游客模式
                    ToastUtils.show("当前页不支持游客模式，请访问其他页面或者登录后访问")
                    return ApiFailedResponse<T>(throwable.code, throwable.message, checkError = true, isNetError = false)
                }
                ApiFailedResponse<T>(throwable.code, throwable.message, checkError = false, isNetError = false)
            }

            else -> {
                ApiFailedResponse<T>(
                    (throwable as ApiException.NoNetConnectThrowable).code, throwable.message, checkError = false, isNetError = true
                )
            }
        }
    }

}
