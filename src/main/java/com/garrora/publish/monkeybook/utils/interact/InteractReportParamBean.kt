package com.garrora.publish.monkeybook.utils.interact

/**
 * 互动上报参数
 */
data class InteractReportParamBean(
    var interact_id: String? = null,
    var traceid: String? = null
)
