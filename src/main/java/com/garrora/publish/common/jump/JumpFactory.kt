/*
 * Wraps a JumpBean in a StrategyJump; each call returns a fresh strategy holding the given bean.
 */
package com.garrora.publish.common.jump

import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.strategy.StrategyJump

object JumpFactory {

    fun createJumpStrategy(jumpBean: JumpBean): StrategyJump {
        val strategy = StrategyJump()
        strategy.jumpBean = jumpBean
        return strategy
    }
}
