/*
 * Shows the player's messages as short toasts; null or empty messages are dropped.
 */
package com.garrora.ssw.lib.common.impl

import com.garrora.common.player.core.GlobalPlayerConfig
import com.garrora.tiku.utils.ToastUtils

class PlayerToastImpl : GlobalPlayerConfig.IPlayerToast {
    override fun show(msg: String?) {
        if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
    }
}
