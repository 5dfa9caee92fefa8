/*
 * Shows a book-team card made of a horizontal row of teacher photos, a horizontal row of
 * selectable tags with the chosen tag's description below them, a recommendation text and a level
 * icon. Every constructor runs initView. initView inflates the layout into this view and wires the
 * adapters and click handlers once, and setData later fills them for one product. spuInfo and
 * teacherScoreImg are both set by setData. spuInfo goes to every tracking call, and
 * teacherScoreImg decides whether a tap on the info area opens a dialog.
 */
package com.garrora.publish.business.market.goods.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MainViewGoodsSelectBookBinding
import com.garrora.publish.business.market.goods.MarketTrackUtil
import com.garrora.publish.business.market.goods.adapter.GoodsHeadApter
import com.garrora.publish.business.market.goods.adapter.GoodsSelectTypeApter
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean
import com.garrora.publish.business.market.goods.bean.GoodsExtendData
import com.garrora.publish.business.market.goods.bean.SelectedBookTeam
import com.garrora.publish.lib.img.ImageLoadingUtil

class GoodsSelectBookView : ConstraintLayout {

    lateinit var binding: MainViewGoodsSelectBookBinding
    lateinit var headAdapter: GoodsHeadApter
    lateinit var selectTypeApter: GoodsSelectTypeApter
    /**
     * Set by setData and read by all three click handlers, so a tap before setData passes null to
     * tracking.
     */
    var spuInfo: GoodsDetailBean.SpuInfo? = null
    /**
     * While this is empty, taps on flInfo do nothing; setData fills it from extendData.
     */
    private var teacherScoreImg = ""

    private val mContext: Context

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
        // View.inflate with this as the root attaches the layout's views to this ConstraintLayout,
        // so bind finds them in place.
        binding = MainViewGoodsSelectBookBinding.bind(
            View.inflate(context, R.layout.main_view_goods_select_book, this)
        )

        with(binding) {
            headAdapter = GoodsHeadApter(listOf())
            rvHead.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            headAdapter.bindToRecyclerView(rvHead)

            selectTypeApter = GoodsSelectTypeApter(listOf())
            rvList.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            selectTypeApter.bindToRecyclerView(rvList)

            // A tap marks only the tapped item as selected, clears every other item, redraws the
            // whole list and shows the item's desc in tvBottom1. Tracking uses type 1 for tag
            // taps, 2 for flInfo taps and 3 for clContent taps.
            selectTypeApter.setOnItemClickListener { _, _, position ->
                val itemData = selectTypeApter.data[position]
                MarketTrackUtil.clickProductDetailCoreImageSelection(
                    spuInfo,
                    1,
                    itemData.text
                )
                selectTypeApter.data.forEachIndexed { index, it ->
                    it.isSelect = index == position
                }
                selectTypeApter.notifyDataSetChanged()
                tvBottom1.text = itemData.desc
            }

            flInfo.setOnClickListener {
                if (teacherScoreImg.isNotEmpty()) {
                    MarketTrackUtil.clickProductDetailCoreImageSelection(
                        spuInfo,
                        2
                    )
                    GoodsSelectBookDialog(context, teacherScoreImg).show()
                }
            }

            clContent.setOnClickListener {
                MarketTrackUtil.clickProductDetailCoreImageSelection(
                    spuInfo,
                    3
                )
            }
        }
    }

    fun setData(
        bookTeam: SelectedBookTeam,
        extendData: GoodsExtendData,
        spuInfo: GoodsDetailBean.SpuInfo
    ) {
        this.spuInfo = spuInfo
        // A null or empty photo list hides the row; setNewData is skipped, so the adapter keeps
        // whatever it held before.
        if (bookTeam.teacherPhoto.isNullOrEmpty()) {
            binding.rvHead.visibility = View.GONE
        } else {
            headAdapter.setNewData(bookTeam.teacherPhoto)
            binding.rvHead.visibility = View.VISIBLE
        }

        if (bookTeam.tagList.isNullOrEmpty()) {
            binding.rvList.visibility = View.GONE
        } else {
            // Preselects the first tag and shows its desc, the same state that a tap on position 0
            // produces.
            bookTeam.tagList.forEachIndexed { index, it -> it.isSelect = index == 0 }
            binding.tvBottom1.text = bookTeam.tagList[0].desc
            selectTypeApter.setNewData(bookTeam.tagList)
            binding.rvList.visibility = View.VISIBLE
        }

        binding.tvRecommend.text = bookTeam.recommendMsg
        // A null image becomes the empty string, which turns off the flInfo dialog.
        teacherScoreImg = extendData.teacherScoreImg ?: ""

        ImageLoadingUtil.loadImg(mContext, bookTeam.levelIcon, R.drawable.common_shape_edeeef_8, binding.ivLevel)
    }

}
