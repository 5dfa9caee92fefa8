/*
 * Each factory makes a state with no data or message. withData and withMsg return a new instance
 * that keeps the state, so a value never changes in place.
 */
package com.garrora.publish.common.bean

/**
 * 异步请求状态：0 加载中 1 失败 2 成功，可带数据与提示
 */
class AsyData<out T> private constructor(val state: Int, val data: T?, val msg: String?) {

    fun <R> withData(data: R): AsyData<R> = AsyData(state, data, msg)

    fun withMsg(msg: String?): AsyData<T> = AsyData(state, data, msg)

    fun isStart(): Boolean = state == STATE_START

    companion object {
        const val STATE_START = 0
        const val STATE_ERROR = 1
        const val STATE_RESPONSE = 2

        /**
         * Because T is out, AsyData<Nothing> fits any AsyData<T>.
         */
        @JvmStatic
        fun ofStart(): AsyData<Nothing> = AsyData(STATE_START, null, null)

        @JvmStatic
        fun ofError(): AsyData<Nothing> = AsyData(STATE_ERROR, null, null)

        @JvmStatic
        fun ofResponse(): AsyData<Nothing> = AsyData(STATE_RESPONSE, null, null)
    }
}
