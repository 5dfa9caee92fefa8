package com.garrora.publish.lib.hostadapter.impl

import com.garrora.publish.framework.hostAbility.stage.IPBStageLog

/**
 * Log 能力的默认实现
 */
class IPBStageLogImpl : IPBStageLog
