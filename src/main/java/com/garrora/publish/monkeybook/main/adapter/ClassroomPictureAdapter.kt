/*
 * Binds picture-courseware pages to thumbnails, outlining the selected page and ticking completed
 * ones; callers change isSelected or state on the beans and rebind to update the marks.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.ClassroomNativeSelectListBean

/**
 * 图片课件底部缩略图：选中描边，已完成打勾
 */
class ClassroomPictureAdapter(data: MutableList<ClassroomNativeSelectListBean>) :
    BaseQuickAdapter<ClassroomNativeSelectListBean, BaseViewHolder>(R.layout.mk_item_classroom_picture, data) {
    override fun convert(helper: BaseViewHolder, item: ClassroomNativeSelectListBean) {
        Glide.with(mContext).load(item.img_url).into(helper.getView<ImageView>(R.id.iv_picture))
        // INVISIBLE rather than GONE keeps the outline's space, so a cell's layout stays the same
        // whether or not it is selected.
        helper.getView<View>(R.id.v_selected).visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        // Only state "2" shows the tick; "0" and "1" hide it entirely.
        helper.getView<View>(R.id.iv_state).visibility = if (item.state == "2") View.VISIBLE else View.GONE
    }
}
