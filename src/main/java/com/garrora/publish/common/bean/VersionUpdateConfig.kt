/*
 * Plain record of a versionCode, a lastShowDay string and a showTotal count, the numbers
 * defaulting to zero.
 */
package com.garrora.publish.common.bean

/**
 * 某个版本更新弹窗的展示记录
 */
class VersionUpdateConfig {
    var versionCode: Int = 0
    var lastShowDay: String? = null
    var showTotal: Int = 0
}
