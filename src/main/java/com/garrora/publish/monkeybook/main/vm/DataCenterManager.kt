/*
 * Process-wide map for handing objects between pages: put stores a value under its tag plus
 * nanoTime, get reads it, and remove takes it out. All three are synchronized.
 */
package com.garrora.publish.monkeybook.main.vm

/**
 * 页面间传递大对象：put 返回取数用的 key
 */
object DataCenterManager {
    private val data = HashMap<String, Any>()

    @Synchronized
    fun put(tag: String, value: Any): String {
        val key = "${tag}_${System.nanoTime()}"
        data[key] = value
        return key
    }

    @Synchronized
    fun get(key: String?): Any? = if (key == null) null else data[key]

    @Synchronized
    fun remove(key: String?): Any? = if (key == null) null else data.remove(key)
}
