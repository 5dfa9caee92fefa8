/*
 * Backs the player's string settings with KVManager. Each call passes straight through, nulls and
 * defaults included.
 */
package com.garrora.ssw.lib.common.impl

import com.garrora.common.i.KVManager
import com.garrora.common.player.core.GlobalPlayerConfig

/**
 * Player settings kept in the SDK's key-value store.
 */
class PlayerKVImpl : GlobalPlayerConfig.IPlayerKV {
    override fun putString(key: String, value: String?) = KVManager.putString(key, value)

    override fun getString(key: String, defaultValue: String?): String? = KVManager.getString(key, defaultValue)
}
