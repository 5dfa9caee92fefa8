/*
 * Bundles one Enlighten, one HotList and a Recommend list in mutable fields.
 */
package com.garrora.publish.monkeybook.main.bean

data class RedNoseHomeBean(
    var enlighten: Enlighten,
    var hot_list: HotList,
    var recommend: List<Recommend>
)
