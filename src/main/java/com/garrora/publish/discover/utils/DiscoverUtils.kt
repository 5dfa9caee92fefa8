/*
 * Reads the current user's grade id from BookUserManager and returns an empty string when it is
 * null.
 */
package com.garrora.publish.discover.utils

import com.garrora.publish.common.cache.BookUserManager

object DiscoverUtils {
    const val TAG = "DiscoverUtils"

    // 获取年级id
    @JvmStatic
    fun getGradeId(): String {
        return BookUserManager.getInstance().currentUserInfo.gradeId ?: ""
    }
}
