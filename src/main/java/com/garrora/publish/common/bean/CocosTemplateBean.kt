/*
 * getVersionModel returns the first list entry with exactly that name, or null.
 */
package com.garrora.publish.common.bean

/**
 * cocos 组件列表
 */
class CocosTemplateBean {
    var list: List<CwGameVersionBean>? = null

    fun getVersionModel(name: String): CwGameVersionBean? = list?.firstOrNull { it.name == name }
}
