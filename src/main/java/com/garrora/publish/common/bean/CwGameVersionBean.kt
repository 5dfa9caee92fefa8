/*
 * Names one component's version and download URL; isValidBean needs all three strings non-empty.
 */
package com.garrora.publish.common.bean

/**
 * 一个 cocos 组件的版本与下载地址
 */
class CwGameVersionBean {
    var name: String? = null
    var version: String? = null
    var url: String? = null

    fun isValidBean(): Boolean = !name.isNullOrEmpty() && !version.isNullOrEmpty() && !url.isNullOrEmpty()
}
