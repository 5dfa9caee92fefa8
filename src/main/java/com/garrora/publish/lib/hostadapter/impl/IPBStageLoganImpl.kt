package com.garrora.publish.lib.hostadapter.impl

import com.garrora.publish.framework.hostAbility.stage.IPBStageLogan

/**
 * Logan 能力的默认实现
 */
class IPBStageLoganImpl : IPBStageLogan
