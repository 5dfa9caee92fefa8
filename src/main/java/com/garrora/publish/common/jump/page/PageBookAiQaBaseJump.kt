/*
 * Gives subclasses a URL builder that appends the map as a JSON data query: prefix p with {a=1}
 * gives p?data={"a":1}. Its own jump does nothing.
 */
package com.garrora.publish.common.jump.page

import com.garrora.publish.common.jump.bean.JumpBean
import org.json.JSONObject

open class PageBookAiQaBaseJump : PageBaseJump {
    protected fun generateRouterUrl(
        routerPrefix: String = "",
        map: Map<String, Any>
    ): String {
        val sb = StringBuilder()
        sb.append(routerPrefix)
            .append("?data=").append(JSONObject(map))
        return sb.toString()
    }

    override fun jump(jumpBean: JumpBean) {

    }
}
