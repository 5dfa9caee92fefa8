/*
 * Single-method ability, so it can be a lambda that receives the new configuration and its
 * activity.
 */
package com.garrora.publish.framework.hostAbility.stage

import android.app.Activity
import android.content.res.Configuration

/**
 * 屏幕适配：配置变化回调
 */
fun interface IPBStageTalAutoSize : IPBStageAbility {
    fun onConfigurationChanged(configuration: Configuration, activity: Activity)
}
