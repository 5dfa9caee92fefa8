/*
 * Describes one search result row that a MultiItemEntity adapter sorts by its type value.
 */
package com.garrora.publish.monkeybook.main.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class BookSearchResultBean(
    val title: String,
    val albumName: String = "",
    val ageOrder: String = "",
    val playNum: String = "",
    val type: Int = TYPE_SINGLE
) : MultiItemEntity {
    companion object {
        const val TYPE_SINGLE = 0
        const val TYPE_ALBUM = 1
    }

    /**
     * Returns type unchanged; it defaults to TYPE_SINGLE (0), and TYPE_ALBUM is 1.
     */
    override fun getItemType(): Int {
        return type
    }
}
