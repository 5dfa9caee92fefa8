/*
 * Runs a suspending request and turns its exceptions into a ResultEntity instead of throwing. An
 * HTTP error keeps its status code, for example 404. Any other non-cancellation exception gives
 * -2.
 */
package com.garrora.http

import com.garrora.http.entity.ResultEntity
import com.socks.library.KLog
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * 执行挂起请求，异常转为失败的 ResultEntity（HTTP 错误带状态码，网络错误为 -1）
 */
open class BaseRepository {

    suspend fun <T> executeHttp(block: suspend () -> ResultEntity<T>): ResultEntity<T> {
        return try {
            block()
        } catch (e: HttpException) {
            KLog.d("TAL.HTTP", "http error ${e.code()}")
            ResultEntity(e.code(), e.message())
        } catch (e: IOException) {
            KLog.d("TAL.HTTP", "network error ${e.message}")
            ResultEntity(-1, e.message)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            KLog.d("TAL.HTTP", "request error ${e.message}")
            ResultEntity(-2, e.message)
        }
    }
}
