/*
 * Title item of type 0; a null title goes straight to setText.
 */
package com.garrora.publish.monkeybook.likeread.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 爱读详情：标题行
 */
data class LikeReadTitleBean(val title: String?) : MultiItemEntity {
    override fun getItemType(): Int = TYPE

    companion object {
        const val TYPE = 0
    }
}
