package com.garrora.publish.common.manager

import com.garrora.publish.common.bean.HotSourceBean

/**
 * Holds the traffic source of the current visit, read by tracking and order requests.
 */
class HotSourceManager private constructor() {

    private var sourceBean: HotSourceBean? = null

    fun resetSourceBean(bean: HotSourceBean?) {
        sourceBean = bean
    }

    fun obtainSourceBean(): HotSourceBean {
        return sourceBean ?: HotSourceBean("").also { sourceBean = it }
    }

    companion object {
        private val holder: HotSourceManager by lazy { HotSourceManager() }

        fun getInstance(): HotSourceManager = holder
    }
}
