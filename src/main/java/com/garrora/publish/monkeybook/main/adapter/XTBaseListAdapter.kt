/*
 * Base for list adapters that must handle a pause state, a playing row and a ColorType, and that
 * share one bottom-margin rule for rows.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.video.exo.player.AlbumPlayer

abstract class XTBaseListAdapter : BaseRecycleViewAdapter() {

    open var TAG = "XTBaseListAdapter"

    var textColor = Color.WHITE

    enum class ColorType {
        WHITE, BLUE, GREEN
    }

    abstract fun updatePauseState(isPause: Boolean)

    abstract fun updatePlayingIndex(position: Int)

    abstract fun setColorType(type: ColorType)

    /**
     * The last row gets 100dp (85 + 15) when viewType is 0 and AlbumPlayer.canShowControlBar is
     * set, and 15dp otherwise; all other rows get 9dp. E.g. with 10 items, position 9 of type 0
     * with the bar shown gets 100dp. Assigning layoutParams back makes the view apply the new
     * margin.
     */
    fun resetLayoutParams(viewType: Int, position: Int, viewHolder: ItemViewHolder?) {
        viewHolder?.let {
            val itemView = viewHolder.convertView
            itemView?.let { item ->
                val layoutParams = item.layoutParams as RecyclerView.LayoutParams
                if (viewType == 0 &&
                    AlbumPlayer.canShowControlBar &&
                    position == itemCount - 1
                ) {
                    layoutParams.bottomMargin =
                        ScreenUtil.dip2px(85f) + ScreenUtil.dip2px(15f)
                } else {
                    if (position == itemCount - 1) {
                        layoutParams.bottomMargin = ScreenUtil.dip2px(15f)
                    } else {
                        layoutParams.bottomMargin = ScreenUtil.dip2px(9f)
                    }
                }
                item.layoutParams = layoutParams
            }

        }
    }
}
