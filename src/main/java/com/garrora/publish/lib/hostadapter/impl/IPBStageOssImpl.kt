package com.garrora.publish.lib.hostadapter.impl

import com.garrora.publish.framework.hostAbility.stage.IPBStageOss

/**
 * Oss 能力的默认实现
 */
class IPBStageOssImpl : IPBStageOss
