package com.garrora.publish.monkeybook.utils

import android.content.Context
import android.content.res.Configuration

/**
 * 阅读树工具
 */
object RtUtils {
    /** 平板：屏幕尺寸为 large 及以上 */
    fun isPad(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
