/*
 * Shows a spec picker list with two row types: header rows (LIST_NAME) that show typeName, and
 * spec rows (LIST) that hold a wrapping grid of option chips drawn by SelectSkuOptionAdapter.
 * Tapping a chip changes the selection inside that spec's specValueInfo.
 * CombinationAttrsUtils.refreshAttrsClickState then works out enabled states across every spec
 * against skuList. After that, selectCallBack reports the tap and the whole list redraws. isOne,
 * isTop and tvTip only control bottom margins on the spec row and on the outside tip view. Each
 * item's type must be LIST or LIST_NAME, the two layouts registered in init.
 */
package com.garrora.publish.business.market.goods.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.bean.SkuBean
import com.garrora.publish.business.market.goods.bean.SpecInfoBean
import com.garrora.publish.business.market.goods.bean.SpecValueInfoBean
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils

class SelectSkuDialogAdapter(
    data: MutableList<SpecInfoBean>,
    var skuList: MutableList<SkuBean>? = null,
    var isTop: Boolean? = false,
    var isOne: Boolean? = false,
    var tvTip: TextView? = null

) :
    BaseMultiItemQuickAdapter<SpecInfoBean, BaseViewHolder>(data) {

    /**
     * Gets the outer adapter position of the spec row and the tapped value, and is called only
     * after enabled states have been refreshed.
     */
    var selectCallBack: ((pos: Int, select: SpecValueInfoBean) -> Unit)? = null

    init {
        addItemType(LIST, R.layout.item_select_sku_dialog)
        addItemType(LIST_NAME, R.layout.item_select_sku_name)
    }

    override fun convert(helper: BaseViewHolder, item: SpecInfoBean) {
        when (helper.itemViewType) {
            LIST_NAME -> {
                val tvTypeName = helper.getView<TextView>(R.id.tvTypeName)
                tvTypeName.text = item.typeName
            }
            LIST -> {
                val tvTitle = helper.getView<TextView>(R.id.tvTitle)
                val rvOption = helper.getView<RecyclerView>(R.id.rvOption)
                val clMain = helper.getView<ConstraintLayout>(R.id.clMain)

                tvTitle.text = item.specName

                item.specValueInfo?.let { option ->
                    if (option.isNotEmpty()) {
                        // A new option adapter is built on every bind over the same specValueInfo
                        // list, so chip state lives in the beans and not in the adapter.
                        val optionAdapter = SelectSkuOptionAdapter(option.toMutableList())
                        rvOption.layoutManager =
                            object : FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP) {
                                override fun canScrollVertically(): Boolean {
                                    return false
                                }
                            }
                        optionAdapter.bindToRecyclerView(rvOption)

                        optionAdapter.setOnItemClickListener { _, _, position ->
                            try {
                                val data = optionAdapter.data[position]
                                // A disabled chip shows a sold-out toast and leaves selection and
                                // callbacks untouched.
                                if (!data.isEnable) {
                                    ToastUtils.show("已售罄")
                                    return@setOnItemClickListener
                                }

                                // If the tapped chip is the one already selected, it is toggled
                                // and redrawn on its own; otherwise the selection moves, for
                                // example from 0 to 2, and chips 0 and 2 are both redrawn.
                                val optionPos = item.specValueInfo.selectedPosition
                                when (optionPos) {
                                    position -> {
                                        item.specValueInfo!![position].inverterSelected()
                                        optionAdapter.notifyItemChanged(position)
                                    }
                                    else -> {
                                        item.specValueInfo.selectedPosition = position
                                        optionAdapter.notifyItemChanged(optionPos)
                                        optionAdapter.notifyItemChanged(position)
                                    }
                                }

                                // This has to run before notifyDataSetChanged so that chips in the
                                // other specs redraw with their updated enabled states.
                                CombinationAttrsUtils.refreshAttrsClickState(skuList, getData())
                                selectCallBack?.invoke(helper.adapterPosition, data)
                                // Rebinds every row, which also rebuilds each row's option
                                // adapter.
                                notifyDataSetChanged()
                            } catch (e: Exception) {
                                // Exceptions thrown in the tap handler are printed and not
                                // rethrown.
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // The as? casts return null for a missing or different LayoutParams type, and the
                // null-safe assignments below then skip that margin.
                val layoutAtt = clMain?.layoutParams as? RecyclerView.LayoutParams
                val layoutTipManager = tvTip?.layoutParams as? LinearLayout.LayoutParams
                // With isOne and a visible tip, the tip gets a 28 dp bottom margin and the row
                // gets 0 dp if isTop, else 18 dp; with a hidden tip, the row gets 18 dp. When
                // isOne is not true, both margins are reset to 0.
                if (isOne == true) {  //this is only one
                    if (tvTip?.visibility == View.VISIBLE) {
                        layoutTipManager?.bottomMargin =
                            ScreenUtil.dip2px(28.0f)
                        layoutAtt?.bottomMargin =
                            ScreenUtil.dip2px(if (isTop == true) 0.0f else 18.0f)
                    } else {
                        layoutAtt?.bottomMargin =
                            ScreenUtil.dip2px(18.0f)
                    }
                } else {
                    layoutAtt?.bottomMargin = 0
                    layoutTipManager?.bottomMargin = 0
                }


            }
        }
    }


    /**
     * These ids are the keys passed to addItemType in init, so an item's type must equal one of
     * them to get a layout.
     */
    companion object {
        var LIST = 0
        var LIST_NAME = 1
    }
}
