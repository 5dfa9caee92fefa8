/*
 * Binds ranking rows of Layer items, loading each cover with rounded corners and filling the
 * title, subtitle and total play count, with badge images on the top three rows.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.Layer

class HotRankAdapter(val section:String) :
    BaseQuickAdapter<Layer, BaseViewHolder>(R.layout.item_hot_rank) {

    /**
     * Badges for the first three rows, indexed directly by adapter position.
     */
    val imageList = listOf(R.drawable.ic_red_nose_top1,R.drawable.ic_red_nose_top2,R.drawable.ic_red_nose_top3)

    override fun convert(helper: BaseViewHolder, item: Layer) {
        val imageView = helper.getView<ImageView>(R.id.item_rank_img)
        val numberImg = helper.getView<ImageView>(R.id.item_rank_number_img)

        // Positions 0 to 2 take the matching badge; rows from position 3 on have their image cleared.
        if (helper.adapterPosition < 3){//show number drawable
            numberImg.setImageResource(imageList[helper.adapterPosition])
        } else {
            numberImg.setImageDrawable(null)
        }

        // The corner radius is 12 dp converted to pixels for the current screen.
        ImageLoadingUtil.loadRoundedCorners(
            mContext, item.cover_image, imageView,
            ScreenUtil.dip2px(12F).toInt(), 0
        )
        helper.setText(R.id.item_rank_title,item.title)
        helper.setText(R.id.item_rank_subtitle,item.subtitle)
        helper.setText(R.id.item_rank_play,"累计播放：${item.total_play}")
    }
}
