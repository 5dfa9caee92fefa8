/*
 * Reads a per-book saved age from the default MMKV under the key "select_age:<bookUnionId>". It
 * returns 0 when the key is missing or there is no store.
 */
package com.garrora.publish.monkeybook.utils

import com.garrora.publish.framework.utils.MMKV.MMKVManager

/**
 * 熏听书籍工具：读取每本书保存的年龄
 */
object BookUtils {
    private const val SELECT_AGE = "select_age"

    fun getAge(bookUnionId: String): Int = MMKVManager.defaultMMKV()?.getInt("$SELECT_AGE:$bookUnionId", 0) ?: 0
}
