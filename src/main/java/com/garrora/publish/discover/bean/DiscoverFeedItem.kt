/*
 * One feed entry: its url and the info describing it, which may be null.
 */
package com.garrora.publish.discover.bean

data class DiscoverFeedItem(
    val url:String,
    val info: DiscoverFeedItemContent?
)
