/*
 * One page of feed results: the entries for this page plus total.
 */
package com.garrora.publish.discover.bean

data class DiscoverFeedListBean(
    val total:Int,
    val list:List<DiscoverFeedItem>
)
