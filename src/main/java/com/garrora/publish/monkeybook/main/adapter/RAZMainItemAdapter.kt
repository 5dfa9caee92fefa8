/*
 * Shows each selectable RAZ level with its level, name and time, and marks the chosen one.
 */
package com.garrora.publish.monkeybook.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.RazEvaLevelBean

/**
 * RAZ 测评可选级别
 */
class RAZMainItemAdapter(data: MutableList<RazEvaLevelBean.LevelBean>) :
    BaseQuickAdapter<RazEvaLevelBean.LevelBean, BaseViewHolder>(R.layout.mk_item_raz_level, data) {
    override fun convert(helper: BaseViewHolder, item: RazEvaLevelBean.LevelBean) {
        helper.setText(R.id.tv_level, item.level)
        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_time, item.time)
        // Selection is shown through the item view's selected state, so a change to isSelect
        // appears only after the item is rebound.
        helper.itemView.isSelected = item.isSelect
    }
}
