/*
 * The numeric content_id and text labels for one feed entry's info.
 */
package com.garrora.publish.discover.bean

data class DiscoverFeedItemContent(
    val content_id: Int,
    val title_name:String,
    val column_name:String,
    val category_name:String,
    val tag_name:String
)
