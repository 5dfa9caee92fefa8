/*
 * Gives the player the SDK's user and device ids, read fresh from CommonUtils.
 */
package com.garrora.ssw.lib.common.impl

import com.garrora.common.player.core.GlobalPlayerConfig
import com.garrora.ssw.lib.common.CommonUtils

class PlayerConfigImpl : GlobalPlayerConfig.IPlayerConfig {
    override fun getUserId(): String = CommonUtils.getUserId()

    override fun getDeviceId(): String = CommonUtils.getDeviceId()
}
