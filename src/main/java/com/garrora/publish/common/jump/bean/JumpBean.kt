/*
 * Holds one parsed jump link. Properties declared in the class body, such as paramObj and
 * waitMode, are left out of the data class's equals, hashCode, copy and toString.
 */
package com.garrora.publish.common.jump.bean

import org.json.JSONObject

/**
 * 解析后的跳转链接：xueersi://host/path?parameters={json}
 */
data class JumpBean(
    val typeMode: Int = 1,
    val jumpUrl: String? = null,
    val scheme: String? = null,
    val host: String? = null,
    val path: String? = null,
    val query: String? = null,
    val parameters: String? = null,
    val customMap: Map<String, Any>? = null,
) {
    var paramObj: JSONObject? = null
    var parametersRight: Boolean = true
    var sourceId: String? = null
    var waitMode: Int = 0
}
