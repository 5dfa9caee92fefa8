/*
 * Wraps a list of labels as one adapter item of type 1, shown as a horizontal row.
 */
package com.garrora.publish.monkeybook.likeread.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.garrora.publish.monkeybook.main.bean.LectureLabelBean

/**
 * 爱读详情：一行标签
 */
data class LikeReadLabelList(val list: MutableList<LectureLabelBean>) : MultiItemEntity {
    override fun getItemType(): Int = TYPE

    companion object {
        const val TYPE = 1
    }
}
