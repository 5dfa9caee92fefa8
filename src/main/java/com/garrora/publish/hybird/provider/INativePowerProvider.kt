package com.garrora.publish.hybird.provider

import com.garrora.publish.hybird.HybridProtocolBean

/**
 * A group of native abilities for Flutter and H5 pages; methodList names the methods it serves.
 */
interface INativePowerProvider {
    var methodList: MutableList<HybridProtocolBean>

    fun execute(bean: HybridProtocolBean?, args: Any?, hybridCallBack: ((String, String) -> Unit)?)
}
