/*
 * Backs a RecyclerView list of plain strings for a selection dialog, one row per string. The
 * adapter keeps one selected index, which onBindViewHolder turns into each row's selected state.
 * It forwards row taps, with their current adapter position, to a single listener set by the
 * caller.
 */
package com.garrora.publish.common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.common.R

/**
 * 通用列表选择弹窗的适配器，记录选中行
 */
class CommonListDialogAdapter(private val context: Context, private val itemList: List<String>) :
    RecyclerView.Adapter<CommonListDialogAdapter.ItemHolder>() {

    /**
     * -1 matches no row, so nothing is selected until setSelectPosition is called.
     */
    private var selectPosition = -1
    private var itemClickListener: ((adapter: CommonListDialogAdapter, view: View, position: Int) -> Unit)? = null

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_common_list_item_name)
    }

    fun setSelectPosition(position: Int) {
        selectPosition = position
    }

    fun getSelectPosition(): Int = selectPosition

    fun setOnItemClickListener(listener: (adapter: CommonListDialogAdapter, view: View, position: Int) -> Unit) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(LayoutInflater.from(context).inflate(R.layout.common_item_dialog_list, parent, false))
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.tvName.text = itemList[position]
        // Only the row equal to selectPosition is marked; changing the index does not rebind rows
        // already on screen.
        holder.tvName.isSelected = position == selectPosition
        holder.itemView.setOnClickListener {
            // Reads the position at click time rather than capturing the bound one, because the
            // holder may have moved or be leaving the list.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                itemClickListener?.invoke(this, it, pos)
            }
        }
    }

    override fun getItemCount(): Int = itemList.size
}
