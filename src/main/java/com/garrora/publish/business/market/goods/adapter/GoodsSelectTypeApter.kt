/*
 * Binds each TeacherBottomBean to one item_goods_select_type row with its text, an icon and a star
 * image picked by item.value. isSelect decides the text weight and whether the arrow shows. The
 * adapter only draws rows, so a change of selection has to be made in the beans and then followed
 * by a notify call.
 */
package com.garrora.publish.business.market.goods.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.bean.TeacherBottomBean
import com.garrora.publish.lib.img.ImageLoadingUtil

class GoodsSelectTypeApter(data: List<TeacherBottomBean>) :
    BaseQuickAdapter<TeacherBottomBean, BaseViewHolder>(R.layout.item_goods_select_type, data) {


    override fun convert(helper: BaseViewHolder, item: TeacherBottomBean) {
        var tvText = helper.getView<TextView>(R.id.tvText)
        var ivArrow = helper.getView<ImageView>(R.id.ivArrow)
        var ivType = helper.getView<ImageView>(R.id.ivType)
        var ivStar = helper.getView<ImageView>(R.id.ivStar)

        tvText.text = item.text
        // The comparison with true lets a null isSelect render as not selected.
        if (item.isSelect == true) {
            tvText.typeface = Typeface.DEFAULT_BOLD
            ivArrow.visibility = View.VISIBLE
        } else {
            tvText.typeface = Typeface.DEFAULT
            // INVISIBLE, unlike GONE, keeps the arrow's space, so the text does not shift when
            // selection changes.
            ivArrow.visibility = View.INVISIBLE
        }


        // The icon is loaded from item.icon, and the rounded placeholder shape is passed in as the
        // fallback drawable.
        ImageLoadingUtil.loadImg(
            mContext,
            item.icon,
            R.drawable.common_shape_edeeef_8,
            ivType
        )

        // Only values 1 to 5 set a star drawable, and any other value, including null, clears
        // ivStar.
        when (item.value) {
            1 -> {
                ivStar.setImageResource(R.drawable.ic_select_star_1)
            }
            2 -> {
                ivStar.setImageResource(R.drawable.ic_select_star_2)
            }
            3 -> {
                ivStar.setImageResource(R.drawable.ic_select_star_3)
            }
            4 -> {
                ivStar.setImageResource(R.drawable.ic_select_star_4)
            }
            5 -> {
                ivStar.setImageResource(R.drawable.ic_select_star_5)
            }
            else -> {
                ivStar.setImageDrawable(null)
            }
        }

    }
}
