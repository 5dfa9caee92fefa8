/*
 * Thread-safe registry that maps each ability interface class to one implementation. Registering
 * the same class again replaces the earlier one.
 */
package com.garrora.publish.framework.hostAbility

import com.garrora.publish.framework.hostAbility.stage.IPBStageAbility
import java.util.concurrent.ConcurrentHashMap

/**
 * 宿主能力注册中心：按能力接口保存实现
 */
object BookStageManager {
    private val stageMap = ConcurrentHashMap<Class<*>, IPBStageAbility>()

    fun <T : IPBStageAbility> registerStage(stageClass: Class<T>, stage: T) {
        stageMap[stageClass] = stage
    }

    fun <T : IPBStageAbility> unRegisterStage(stageClass: Class<T>) {
        stageMap.remove(stageClass)
    }

    fun <T : IPBStageAbility> hasRegisterStage(stageClass: Class<T>): Boolean {
        return stageMap.containsKey(stageClass)
    }

    /**
     * registerStage stores a T only under its own Class<T>, so the cast matches the stored type.
     * Classes that were never registered return null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : IPBStageAbility> getStage(stageClass: Class<T>): T? {
        return stageMap[stageClass] as T?
    }
}
