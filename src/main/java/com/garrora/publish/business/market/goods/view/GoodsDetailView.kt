/*
 * Shows a product's detail images as a vertical stack and reports their exposure. setData stores
 * the SpuInfo and, for each image URL, inflates a row into llDetail and loads the bitmap with
 * Glide. When a bitmap arrives, its image view is sized to keep the picture's proportions at the
 * usable screen width. Callback is told each time an image finishes loading. viewShow later
 * reports exposure again for the rows that are on screen.
 */
package com.garrora.publish.business.market.goods.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MainViewGoodsDetailBinding
import com.garrora.publish.business.market.goods.MarketTrackUtil
import com.garrora.publish.business.market.goods.adapter.GoodsDetailAdapter
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean.SpuInfo
import com.garrora.publish.framework.utils.ScreenUtil

class GoodsDetailView : LinearLayout {

    lateinit var binding: MainViewGoodsDetailBinding
    var callback: Callback? = null
    lateinit var mAdapter: GoodsDetailAdapter
    private val mContext: Context
    var spuInfo: SpuInfo? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        initView()
    }

    private fun initView() {
        // Inflates the layout with this view as its parent, so the layout's content becomes this
        // view's children, then binds to it.
        binding = MainViewGoodsDetailBinding.bind(View.inflate(context, R.layout.main_view_goods_detail, this))
    }

    /**
     * Each call appends rows and never removes earlier ones. A null spuInfo is stored as null and
     * adds nothing.
     */
    fun setData(spuInfo: SpuInfo? = null) {
        this@GoodsDetailView.spuInfo = spuInfo;
        val binding = this.binding
        spuInfo?.let { info ->
            info.detailImages?.forEachIndexed { index, s ->
                MarketTrackUtil.showProductDetailDetailsMaterial(info, index, s)
                val linearLayout = binding.llDetail
                val itemView = LayoutInflater.from(mContext).inflate(R.layout.market_item_goods_detail, linearLayout, false)
                val ivPic = itemView.findViewById<ImageView>(R.id.ivPic)
                Glide.with(mContext).asBitmap().load(s).into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        ivPic.setImageDrawable(placeholder)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val width = resource.width
                        val height = resource.height
                        // Width is the screen width minus ScreenUtil.dip2px(12F) on each side, and
                        // the height keeps the image's proportions using integer division.
                        // Example: on a 1080px screen where dip2px(12F) returns 36, the width is
                        // 1008, and a 500×1000 bitmap gives 1000×1008/500 = 2016, so the ratio is
                        // "1008:2016".
                        val screenWidth = ScreenUtil.getScreenWidth(mContext) - (ScreenUtil.dip2px(12F) * 2)
                        val screenHeight = (height * screenWidth / width)
                        val layoutParams = ivPic?.layoutParams as? ConstraintLayout.LayoutParams
                        layoutParams?.let {
                            // The ratio is set only when the image's params are ConstraintLayout
                            // params.
                            it.dimensionRatio = "$screenWidth:$screenHeight"
                        }
                        ivPic.layoutParams = layoutParams
                        ivPic.setImageBitmap(resource)
                        // Fires once for each image that loads, so a listener gets one call per
                        // loaded image.
                        callback?.onLoadImgReady()
                    }

                })
                // Rows are added right away in URL order, while each bitmap arrives later and
                // asynchronously.
                linearLayout.addView(itemView)
            }

        }
    }

    /**
     * 商品详情曝光埋点
     */
    fun viewShow() {
        try{
            // Rows are checked only when the container is at least partly on screen. A row's index
            // picks the image URL to report, and any exception ends the pass after its stack trace
            // is printed.
            if (binding.llDetail.getGlobalVisibleRect(Rect())) {
                //可见
                for (i in 0 until binding.llDetail.childCount) {
                    if (binding.llDetail.getChildAt(i).getGlobalVisibleRect(Rect())) {
                        MarketTrackUtil.showProductDetailDetailsMaterial(spuInfo, i, spuInfo?.detailImages?.get(i).orEmpty())
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Overridden with an empty body, so stop requests that reach this view do nothing.
     */
    override fun stopNestedScroll() {

    }

    /**
     * Called from setData's image loads; set through the public callback field.
     */
    interface Callback {
        fun onLoadImgReady()
    }

}
