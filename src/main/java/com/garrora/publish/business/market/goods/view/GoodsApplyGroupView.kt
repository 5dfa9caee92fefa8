/*
 * Custom FrameLayout that shows a goods item's applicable range as up to four GoodsTag cells in a
 * two-column grid. initView inflates the layout and sets up the adapter, grid manager and spacing
 * decoration once. setData later trims tags with empty keys and reshapes the grid by changing span
 * counts. Every click on the container, the content or a cell only reports a tracking event, using
 * the spuInfo stored by the last setData call.
 */
package com.garrora.publish.business.market.goods.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MainViewGoodsApplyGroupBinding
import com.garrora.publish.business.market.goods.MarketTrackUtil
import com.garrora.publish.business.market.goods.adapter.GoodsApplyAdapter
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean
import com.garrora.publish.business.market.goods.bean.GoodsTag
import com.garrora.publish.common.utils.GridEquiSpaceDecoration
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil

/**
 * 商品详情 - 商品适用范围
 */
class GoodsApplyGroupView : FrameLayout {
    private val mContext: Context
    lateinit var binding: MainViewGoodsApplyGroupBinding
    /**
     * Kept as fields so setData can switch the column count and span sizes after the grid is
     * built.
     */
    var gridSpaceItemDecoration: GridEquiSpaceDecoration? = null
    var layoutManager: GridLayoutManager? = null
    lateinit var mAdapter: GoodsApplyAdapter
    private var spuInfo: GoodsDetailBean.SpuInfo? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        mContext = context
        initView()
    }

    private fun initView() {
        binding = MainViewGoodsApplyGroupBinding.bind(
            inflate(
                context,
                R.layout.main_view_goods_apply_group,
                this
            )
        )

        binding.flContent.setOnClickListener {
            MarketTrackUtil.clickProductDetailCoreImageSuitable(spuInfo)
        }
        binding.llContent.setOnClickListener {
            MarketTrackUtil.clickProductDetailCoreImageSuitable(spuInfo)
        }

        mAdapter = GoodsApplyAdapter(mutableListOf())
        layoutManager = GridLayoutManager(context, 2)
        // Spacing decoration for two columns, with the dp values converted to pixels.
        gridSpaceItemDecoration =
            GridEquiSpaceDecoration(2, ScreenUtil.dip2px(24f), ScreenUtil.dip2px(6f))
        binding.rvApply.addItemDecoration(gridSpaceItemDecoration!!)
        binding.rvApply.layoutManager = layoutManager
        mAdapter.bindToRecyclerView(binding.rvApply)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            MarketTrackUtil.clickProductDetailCoreImageSuitable(spuInfo)
        }
    }

    /**
     * Expects at least four tags; with fewer, the first index throws and the catch below leaves
     * the adapter unchanged. Example: keys [a, b, c, ""] become three cells, with the third
     * spanning the row; [a, "", c, ""] become [a, c], each on its own row.
     */
    fun setData(
        list: MutableList<GoodsTag>,
        spuInfo: GoodsDetailBean.SpuInfo
    ) {
        this.spuInfo = spuInfo
        val binding = binding ?: return
        try {
            var flag = false
            //从后往前移除key为空的项，第一项始终保留
            if (ObjectUtils.isEmpty(list[3].key)) {
                // Removing from the highest index first keeps the lower indexes checked next
                // pointing at the same items.
                list.removeAt(3)
            }
            if (ObjectUtils.isEmpty(list[2].key)) {
                list.removeAt(2)
            }
            if (ObjectUtils.isEmpty(list[1].key)) {
                list.removeAt(1)
                // Only an empty second key switches the grid to the one-per-row layout.
                flag = true
            }
            mAdapter.setNewData(list)
            //默认两列
            gridSpaceItemDecoration?.setSpanCount(2)
            layoutManager?.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()

            //第二项为空时每项占满一行
            if (flag) {
                // The decoration is told one column while each cell spans both grid columns, so
                // the spacing matches a single full-width column.
                gridSpaceItemDecoration?.setSpanCount(1)
                layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return 2

                    }
                }
            }
            //共三项时第三项占满一行
            if (!flag && list.size == 3) {
                layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position == 2) 2 else 1
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
