/*
 * Fills each tools row with an icon drawable and a label from its item. A view is written whenever
 * the item is non-null, and a null field clears it, so the icon and the text are set independently
 * of each other.
 */
package com.garrora.publish.book.mine.adapter

import android.widget.ImageView
import android.widget.TextView

import com.garrora.publish.book.R
import com.garrora.publish.business.main.bean.BookUserMyBean
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter

class MineSelfStudyToolsAdapter: BaseRecycleViewAdapter() {
    override fun onBindData(position: Int, viewHolder: ItemViewHolder?) {
        val itemData = getItem(position) as BookUserMyBean?
        itemData?.let {
            // userMyIconLink already holds a drawable, so it is set directly with no loading step.
            viewHolder?.findViewById<ImageView>(R.id.user_my_rcy_icon)?.setImageDrawable(itemData.userMyIconLink)
        }
        itemData?.let {
            viewHolder?.findViewById<TextView>(R.id.user_my_rcy_text)?.text = itemData.userMyText
        }
    }

    override fun getItemLayout(viewType: Int): Int {
       return R.layout.user_my_item
    }
}
