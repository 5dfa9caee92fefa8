package com.garrora.publish.common.jump.page

import com.garrora.publish.common.jump.bean.JumpBean

/**
 * One target screen of the jump router; JumpManager maps each path to an implementation.
 */
interface PageBaseJump {
    fun jump(jumpBean: JumpBean)
}
