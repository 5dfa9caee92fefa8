/*
 * Resource row item of type 2; its list may be null, and the adapter then shows an empty row.
 */
package com.garrora.publish.monkeybook.likeread.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean

/**
 * 爱读详情：学习资源（最多 4 个）
 */
data class LikeReadUnitList(val list: List<ClassroomResourceBean>?) : MultiItemEntity {
    override fun getItemType(): Int = TYPE

    companion object {
        const val TYPE = 2
    }
}
