/*
 * Renders weekly-plan choices as text rows built in code, with a highlighted background when a
 * bean is selected. Clicks pass the current position and the bean to the caller, which owns the
 * selection state and any refresh.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.monkeybook.R

/**
 * 每周计划本数选项
 */
class RazPlanAdapter(
    private val context: Context,
    private val list: List<PlanBean>,
    private val onClick: (Int, PlanBean) -> Unit
) : RecyclerView.Adapter<RazPlanAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val tv = TextView(context)
        /**
         * 44dp converted to pixels by screen density. Example: 44 × 3.0 = 132 px.
         */
        val height = (44 * context.resources.displayMetrics.density).toInt()
        /**
         * These margins are raw pixels and are not scaled by density.
         */
        tv.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply { setMargins(6, 6, 6, 6) }
        tv.gravity = Gravity.CENTER
        return Holder(tv)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val plan = list[position]
        holder.textView.text = context.getString(R.string.mk_raz_plan_count, plan.count)
        holder.textView.setBackgroundResource(if (plan.isSelected) R.drawable.mk_btn_confirm else R.drawable.mk_raz_level_item_bg)
        // The position is read at click time, so it reflects moves since binding. It is
        // NO_POSITION if the row is being removed.
        holder.textView.setOnClickListener { onClick(holder.bindingAdapterPosition, plan) }
    }

    override fun getItemCount(): Int = list.size
}
