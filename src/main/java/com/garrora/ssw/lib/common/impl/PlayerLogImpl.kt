/*
 * Sends the player's log lines to SLog, so they print only once SLogInit enables it.
 */
package com.garrora.ssw.lib.common.impl

import com.garrora.common.player.core.GlobalPlayerConfig
import com.garrora.ssw.lib.SLog

class PlayerLogImpl : GlobalPlayerConfig.IPlayerLog {
    override fun d(tag: String, msg: String) = SLog.d(tag, msg)

    override fun e(tag: String, msg: String) = SLog.e(tag, msg)
}
