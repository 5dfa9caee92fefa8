package com.garrora.publish.lib.hostadapter.impl

import com.garrora.publish.framework.hostAbility.stage.IPBStageSensor

/**
 * Sensor 能力的默认实现
 */
class IPBStageSensorImpl : IPBStageSensor
