/*
 * Voice-evaluation scene list, each scene with id, name and threshold, and an engine name.
 */
package com.garrora.publish.monkeybook.main.bean

/**
 * 配音（语音评测）配置
 */
data class ScenesBean(
    val scenes: List<Scene>? = null,
    val engine: String? = null
) {
    data class Scene(val scenes_id: String = "", val name: String = "", val threshold: Int = 0)
}
