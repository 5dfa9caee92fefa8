/*
 * Delegates setup to whatever initializer BookHostFactory returns for the channel, passing the
 * context along.
 */
package com.garrora.publish.lib.hostadapter

import android.content.Context
import com.garrora.publish.lib.hostadapter.init.BookHostFactory

/**
 * 按接入渠道初始化宿主能力
 */
object BookSdkHostAdapter {
    fun init(context: Context) {
        BookHostFactory.createSdkChannelInitialization().init(context)
    }
}
