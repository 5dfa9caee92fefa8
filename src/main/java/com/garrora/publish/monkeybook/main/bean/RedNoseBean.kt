/*
 * Pairs an untyped payload with an integer type so a multi-type adapter can choose a layout per
 * item.
 */
package com.garrora.publish.monkeybook.main.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class RedNoseBean(var data: Any?, var type: Int) : MultiItemEntity {

    companion object {
        val TYPE_RECOMMEND = 0
        val TYPE_DENPUTY_BOOK = 1
        val TYPE_STORY = 2
        val TYPE_PLAYLIST = 3
        val TYPE_RANK_LIST = 4
    }

    /**
     * Returns the constructor value as given; nothing checks it against the TYPE_ codes.
     */
    override fun getItemType(): Int {
        return type
    }
}
