/*
 * Binds the horizontal filter tabs of the paper zone. Each bind fires a tag exposure event and
 * shows the tab name shortened with a limit of 6. The tab whose name equals selectName gets the
 * highlighted text color and background, and the rest get the default style. Margins give the row
 * 16dp at both outer ends and 6dp between tabs.
 */
package com.garrora.publish.business.home.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.home.bean.HomePagePagerSearchTabBean
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.business.home.utils.HomeCommonUtils
import com.garrora.publish.business.market.R
import com.garrora.publish.common.extension.getDimension

class HomePagerZoneFlagAdapter(layoutResId: Int) : BaseQuickAdapter<HomePagePagerSearchTabBean, BaseViewHolder>(layoutResId) {
    /**
     * Tabs are matched by name, not by position, so two tabs with the same name are both
     * highlighted. Colors change only when rows are rebound after this field is set.
     */
    var selectName: String? = ""

    override fun convert(helper: BaseViewHolder, item: HomePagePagerSearchTabBean) {
        HomeTrackUtil.showHomeTestPaperPaperTagTrack(item.name)
        val textView = helper.getView<TextView>(R.id.tv_paper_zone_flag)
        textView.text = HomeCommonUtils.formatTextShow(6, item.name)
        if (selectName == item.name) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_4474f0))
            textView.background = ContextCompat.getDrawable(mContext, R.drawable.common_shape_104474f0_6)
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.common_aio_text_default_color))
            textView.background = ContextCompat.getDrawable(mContext, R.drawable.common_shape_f3f3f4_6)
        }

        // Example with three tabs: position 0 gets left 16dp and right 6dp, position 1 gets left 0
        // and right 6dp, and position 2 gets left 0 and right 16dp. A single tab gets 16dp on both
        // sides.
        textView.layoutParams = (textView.layoutParams as RecyclerView.LayoutParams).apply {
            if (helper.adapterPosition == data.size - 1) {
                this.rightMargin = mContext.getDimension(R.dimen.size_16dp).toInt()
            } else{
                this.rightMargin = mContext.getDimension(R.dimen.size_6dp).toInt()
            }

            if (helper.adapterPosition == 0) {
                this.leftMargin = mContext.getDimension(R.dimen.size_16dp).toInt()
            } else {
                this.leftMargin = 0
            }
        }
    }
}
