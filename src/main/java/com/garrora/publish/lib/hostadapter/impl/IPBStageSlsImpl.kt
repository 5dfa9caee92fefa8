package com.garrora.publish.lib.hostadapter.impl

import com.garrora.publish.framework.hostAbility.stage.IPBStageSls

/**
 * Sls 能力的默认实现
 */
class IPBStageSlsImpl : IPBStageSls
