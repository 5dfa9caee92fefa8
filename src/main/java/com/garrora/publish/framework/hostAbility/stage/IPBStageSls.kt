/*
 * Marker ability with a nested client-type enum that holds only APM.
 */
package com.garrora.publish.framework.hostAbility.stage

/**
 * 阿里云日志能力
 */
interface IPBStageSls : IPBStageAbility {
    enum class SLSClientType {
        APM
    }
}
