/*
 * Shows a goods card overlay in the live room. The card inflates its binding once, wires three
 * click targets, and initGoodsData fills the cover, name and price from a FakeLiveGoodsCardBean.
 * The click handlers read the stored bean later. Before initGoodsData, or for a bean without
 * spuUnionId, the card and buy taps do nothing beyond the platform click tracking. The close tap
 * still runs its callback.
 */
package com.garrora.publish.business.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.business.live.bean.FakeLiveGoodsCardBean
import com.garrora.publish.business.live.utils.FakeLiveTrackUtil
import com.garrora.publish.business.market.databinding.MarketLiveViewGoodsCardBinding
import com.garrora.publish.common.utils.DataTransferUtil

class FakeLiveGoodsCard : FrameLayout {

    private val logTag = this::class.java.simpleName

    private var mBinding:MarketLiveViewGoodsCardBinding?

    var closeGoodsCardCallback:(()->Unit)? = null
    /**
     * The second argument is true for the buy button and false for a tap on the card body.
     */
    var snatchGoodsCardCallback:((spuUnionId :String, isSnatch:Boolean)->Unit)? = null

    private var mGoodsBean:FakeLiveGoodsCardBean? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        mBinding = MarketLiveViewGoodsCardBinding.inflate(LayoutInflater.from(context),this,true)
        initView()
    }

    fun initGoodsData(goodsBean : FakeLiveGoodsCardBean){
        mGoodsBean = goodsBean

        val binding = mBinding ?: return

        // The cover is cleared first so the previous goods image does not stay visible while Glide
        // loads or when the new bean has no pictures.
        binding.ivGoodsCover.setImageResource(0)
        goodsBean.headPicture?.takeIf { it.isNotEmpty() }?.let {
            // Only the first head picture is shown, and RGB_565 decoding uses two bytes per pixel
            // instead of four.
            Glide.with(context)
                .load(it[0])
                .format(DecodeFormat.PREFER_RGB_565)
                .centerCrop()
                .into(binding.ivGoodsCover)
        }

        binding.tvGoodsName.text = goodsBean.spuName


        // 价格单位为分，转换为元
        binding.tvPrice.text = DataTransferUtil.getNoMoreThanTwoDigits(
            DataTransferUtil.stringToLong(
                goodsBean.minSkuSalePrice ?: "",
                0
            ).toDouble() / 100
        )
    }

    private fun initView(){
        mBinding?.ivClose?.setOnClickListener { view ->
            clickGoodCard("close")
            // The tracking event is sent before the callback, while mGoodsBean is still set.
            closeGoodsCardCallback?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        mBinding?.clGoodsCardRoot?.setOnClickListener { view ->
            mGoodsBean?.spuUnionId?.let {
                clickGoodCard("card")
                snatchGoodsCardCallback?.invoke(it,false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        mBinding?.viewSnatchBg?.setOnClickListener { view ->
            mGoodsBean?.spuUnionId?.let {
                clickGoodCard("buy")
                snatchGoodsCardCallback?.invoke(it,true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }


    }


    /**
     * 点击商品卡片后的上报
     *
     */
    private fun clickGoodCard(action:String) {
        mGoodsBean?.let {
            FakeLiveTrackUtil.goodsCardClick(it,action)
        }
    }

}
