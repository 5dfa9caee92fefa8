/*
 * Reports reading-tree list analytics events through BookTrackUtil.track. Every event carries
 * book_unionid and book_name, and the click events add icon_name, or column_id and column_name.
 * Each null argument is put as an empty string, so every key is present in the payload.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

/**
 * 阅读树列表埋点
 */
object ReadingTreeTrackUtil {

    fun pvReadingTreeList(bookUnionId: String?, bookName: String?) {
        val json = JSONObject().apply {
            put("book_unionid", bookUnionId ?: "")
            put("book_name", bookName ?: "")
        }
        BookTrackUtil.track("pv_readingtreelist_blank_blank", json)
    }

    fun iconListClick(bookUnionId: String?, bookName: String?, iconName: String?) {
        val json = JSONObject().apply {
            put("book_unionid", bookUnionId ?: "")
            put("book_name", bookName ?: "")
            put("icon_name", iconName ?: "")
        }
        BookTrackUtil.track("click_readingtreelist_top_icon", json)
    }

    /**
     * The event name is the same for every column; only column_id and column_name tell the clicks
     * apart.
     */
    fun clickColumn(bookUnionId: String?, bookName: String?, columnId: String?, columnName: String?) {
        val json = JSONObject().apply {
            put("book_unionid", bookUnionId ?: "")
            put("book_name", bookName ?: "")
            put("column_id", columnId ?: "")
            put("column_name", columnName ?: "")
        }
        BookTrackUtil.track("click_readingtreelist_blank_column", json)
    }
}
