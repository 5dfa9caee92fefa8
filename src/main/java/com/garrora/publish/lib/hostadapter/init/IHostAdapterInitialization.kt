/*
 * Contract for channel-specific host setup that receives a Context.
 */
package com.garrora.publish.lib.hostadapter.init

import android.content.Context

/**
 * 各渠道宿主能力的初始化
 */
interface IHostAdapterInitialization {
    fun init(context: Context)
}
