/*
 * Binds each lecture to one grid cell of the shared item layout, setting its title and loading its
 * cover image.
 */
package com.garrora.publish.monkeybook.mobiread.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.BookLectureBean

/**
 * 魔比阅读讲（绘本）封面格子
 */
class MobiReadLectureAdapter(data: List<BookLectureBean>) :
    BaseQuickAdapter<BookLectureBean, BaseViewHolder>(R.layout.mk_item_attention, data) {
    override fun convert(helper: BaseViewHolder, item: BookLectureBean) {
        helper.setText(R.id.tv_name, item.title)
        // Glide is bound to the adapter's context, so the cover load follows that context's
        // lifecycle.
        Glide.with(mContext).load(item.coverImg).into(helper.getView<ImageView>(R.id.iv_cover))
    }
}
