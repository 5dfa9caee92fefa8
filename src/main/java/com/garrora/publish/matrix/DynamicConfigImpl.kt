/*
 * Answers every dynamic-config lookup with the caller's default, so Matrix runs on its built-in
 * settings; get never reads the two fixed true flags.
 */
package com.garrora.publish.matrix

import com.tencent.mrs.plugin.IDynamicConfig

/**
 * Matrix 动态配置：FPS 与卡顿/启动监控开关，其余取默认值
 */
class DynamicConfigImpl : IDynamicConfig {
    val isFPSEnable: Boolean = true
    val isTraceEnable: Boolean = true

    override fun get(key: String, defStr: String): String = defStr

    override fun get(key: String, defInt: Int): Int = defInt

    override fun get(key: String, defLong: Long): Long = defLong

    override fun get(key: String, defBool: Boolean): Boolean = defBool

    override fun get(key: String, defFloat: Float): Float = defFloat
}
