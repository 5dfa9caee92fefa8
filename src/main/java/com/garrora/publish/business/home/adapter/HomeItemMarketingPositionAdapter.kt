/*
 * Fills marketing-position rows. Each row gets a fixed height, a banner sized from the given width
 * at a 349:78 ratio, and two goods pictures at 136/349 of the width. Two neighbouring goods are
 * picked at random on each bind. Only the first row with location 1 shows flag-styled names and
 * red prices; every other row shows names on a flag background in the price views. A tracking
 * event is sent every time a row attaches to the window.
 */
package com.garrora.publish.business.home.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.home.bean.HomePageCardBean
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.view.toPrice
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.views.roundedImageView.RoundedImageView
import com.garrora.publish.framework.utils.FontUtils
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.SpanUtils
import com.garrora.publish.lib.img.ImageLoadingUtil

/**
 * width and height come from the caller. height becomes each row's height, and width is the base
 * for every size computed below on a 349-unit scale.
 */
class HomeItemMarketingPositionAdapter(layoutResId: Int,val width:Int,val height:Int) : BaseQuickAdapter<HomePageCardBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: HomePageCardBean?) {

        // When goodsCard is null, nothing is rebound, so a reused row keeps its previous contents.
        item?.goodsCard?.let {
            //设置条目高度
            helper.getView<ConstraintLayout>(R.id.cl_marketing_position).layoutParams =
                RecyclerView.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    height
                )

            val viewGroup = helper.getView<RoundedImageView>(R.id.iv_market_position_one)
            // Integer division truncates. For example, width 698 gives 698*78/349 = 156 for the
            // banner and 698*136/349 = 272 for each square goods image.
            val defHeight = ( width * 78) / 349
            val defWidth = width
            val imageParams = viewGroup.layoutParams as ConstraintLayout.LayoutParams
            imageParams.width = defWidth
            imageParams.height = defHeight
            viewGroup.layoutParams = imageParams
            // The size-specific URL from getAliPicUrl uses the same width and height set on the
            // view.
            ImageLoadingUtil.loadImg(
                mContext,
                CommonUtil.getAliPicUrl(
                    it.titleImage, defWidth, defHeight
                ),
                viewGroup
            )

            // Rows 0 and 1 call setCornerRadius with different first arguments and a 12dp radius.
            // All other rows clear all four radii, so reused views do not keep rounding from an
            // earlier position.
            when (helper.adapterPosition) {
                0 -> {
                    viewGroup.setCornerRadius(
                        0,
                        ScreenUtil.dip2px(mContext, 12f)
                    )
                }
                1 -> {
                    viewGroup.setCornerRadius(
                        1,
                        ScreenUtil.dip2px(mContext, 12f)
                    )
                }
                else -> {
                    viewGroup.setCornerRadius(
                        0.0f, 0.0f, 0.0f, 0.0f
                    )
                }
            }

            val bgImgOne = helper.getView<ImageView>(R.id.iv_marketing_good_bg_one_one)
            val bgImgOneParams = bgImgOne.layoutParams as ConstraintLayout.LayoutParams

            val bgImgSecond = helper.getView<ImageView>(R.id.iv_marketing_good_bg_one_two)
            val bgImgSecondParams = bgImgSecond.layoutParams as ConstraintLayout.LayoutParams
            val imgWidth = (width * 136) / 349
            val imgHeight = imgWidth
            bgImgOneParams.width = imgWidth
            bgImgOneParams.height = imgHeight
            bgImgOne.layoutParams = bgImgOneParams
            bgImgSecondParams.width = imgWidth
            bgImgSecondParams.height = imgHeight
            bgImgSecond.layoutParams = bgImgSecondParams

            if (it.goods != null) {
                // A random start index with its next neighbour, wrapping at the end. With 3 goods,
                // i=2 gives j=0. With 1 good, both slots show the same item. An empty list makes
                // random() throw, so at least one good is needed. Each rebind can pick a different
                // pair.
                val i = (it.goods!!.indices).random()
                val j = if (i + 1 >= it.goods!!.size) {
                    0
                } else {
                    i + 1
                }
                val goodOne = it.goods!![i]
                val goodTwo = it.goods!![j]
                // The same grey colour resource is passed for both the placeholder and the failure
                // image.
                ImageLoadingUtil.loadImg(
                    mContext,
                    CommonUtil.getAliPicUrl(
                        goodOne.img,
                        imgWidth,
                        imgHeight
                    ),
                    R.color.common_color_EDEEEF,
                    R.color.common_color_EDEEEF,
                    bgImgOne
                )

                ImageLoadingUtil.loadImg(
                    mContext,
                    CommonUtil.getAliPicUrl(
                        goodTwo.img,
                        imgWidth,
                        imgHeight
                    ),
                    R.color.common_color_EDEEEF,
                    R.color.common_color_EDEEEF,
                    bgImgSecond
                )

                // Only adapter position 0 combined with location 1 gets the flag-and-price style;
                // every other row gets names only.
                if (helper.adapterPosition == 0 && item.location == 1) {


                    setFlagText(helper.getView(R.id.tv_marketing_good_flag_one_one), goodOne.name)
                    setFlagText(helper.getView(R.id.tv_marketing_good_flag_one_two), goodTwo.name)
                    setSellPriceText(
                        helper.getView(R.id.tv_marketing_good_price_one_one),
                        goodOne.minSkuSalePrice
                    )
                    setSellPriceText(
                        helper.getView(R.id.tv_marketing_good_price_one_two),
                        goodTwo.minSkuSalePrice
                    )
                    // With BaseViewHolder's setGone, true makes the view visible, so the flag
                    // labels appear here. The price views then lose their flag background.
                    helper.setGone(R.id.tv_marketing_good_flag_one_one, true)
                    helper.setGone(R.id.tv_marketing_good_flag_one_two, true)
                    helper.setBackgroundRes(R.id.tv_marketing_good_price_one_one,0)
                    helper.setBackgroundRes(R.id.tv_marketing_good_price_one_two,0)

                } else {
                    // false makes the flag views GONE. The price views are reused for the goods
                    // names and given the flag background.
                    helper.setGone(R.id.tv_marketing_good_flag_one_one, false)
                    helper.setGone(R.id.tv_marketing_good_flag_one_two, false)
                    setBottomText(
                        helper.getView(R.id.tv_marketing_good_price_one_one),
                        goodOne.name
                    )
                    setBottomText(
                        helper.getView(R.id.tv_marketing_good_price_one_two),
                        goodTwo.name
                    )
                    helper.setBackgroundRes(R.id.tv_marketing_good_price_one_two,R.drawable.home_marketing_position_flag)
                    helper.setBackgroundRes(R.id.tv_marketing_good_price_one_one,R.drawable.home_marketing_position_flag)

                }
            }

        }

    }


    /**
     * A null name changes nothing, neither text nor padding. Text size 9 is passed with the dp
     * flag on.
     */
    private fun setFlagText(tvPrice: TextView, textFlag: String?) {
        if (textFlag != null) {
            tvPrice.setPadding(
                ScreenUtil.dip2px(mContext,4f),
                ScreenUtil.dip2px(mContext,2.5f),
                ScreenUtil.dip2px(mContext,4f),
                ScreenUtil.dip2px(mContext,2.5f),
            )
            val spanUtils = SpanUtils.with(tvPrice)
                .append(textFlag).setFontSize(9, true)
            spanUtils.create()
        }
    }
    /**
     * Same as setFlagText except for 3dp vertical padding and size 10dp. A null name leaves the
     * view untouched.
     */
    private fun setBottomText(tvName: TextView, name: String?) {
        if (name != null) {
            tvName.setPadding(
                ScreenUtil.dip2px(mContext,4f),
                ScreenUtil.dip2px(mContext,3f),
                ScreenUtil.dip2px(mContext,4f),
                ScreenUtil.dip2px(mContext,3f),
            )
            val spanUtils = SpanUtils.with(tvName)
                .append(name).setFontSize(10, true)
            spanUtils.create()
        }
    }

    /**
     * The default 0 applies only when the argument is left out. An explicit null becomes the
     * string "null", which has no dot, so only the red ¥ is shown.
     */
    private fun setSellPriceText(tvPrice: TextView, sellPrice: Long? = 0) {
        tvPrice.setPadding(
            0,0,0,0
        )
        // The ¥ sign is bold, red and 14dp. The number is then added by setTextSizePricePart
        // before create() applies the whole span.
        val spanUtils = SpanUtils.with(tvPrice)
            .append("¥")
            .setTypeface(FontUtils.getTypefaceNumberBold())
            .setForegroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.common_color_eb3642
                )
            )
            .setFontSize(ScreenUtil.dip2px(14f), false)
        //售价
        val integerSize = 19f //整数部分的大小，单位dp
        val decimalSize = 14f  //小数部分的大小，单位dp
        setTextSizePricePart(
            sellPrice?.toPrice().toString(),
            spanUtils,
            integerSize,
            decimalSize
        )
        spanUtils.create()
    }

    /**
     * The price string is split at the dot, giving a 19dp integer part and a 14dp decimal part.
     * "12.00" becomes "12", "12.50" becomes "12.5", and "12.05" stays "12.05". Empty input or
     * input with no dot adds nothing.
     */
    private fun setTextSizePricePart(
        price: String,
        spanUtils: SpanUtils,
        integerSize: Float,
        decimalSize: Float
    ): SpanUtils {
        if (ObjectUtils.isEmpty(price)) {
            return spanUtils;
        }
        val priceObjs = price.split(".");
        if (priceObjs.size < 2) {
            return spanUtils;
        }
        //小数部分是否为0
        var isSpecialPrice = false;
        var decimalPart = priceObjs[1];
        if (decimalPart == "00" || decimalPart == "0") {
            //不需要取小数了
            isSpecialPrice = true;
        } else {
            // A trailing zero is dropped by keeping only the first decimal digit.
            if (decimalPart.last().toString() == "0") {
                //后缀保留一位
                decimalPart = decimalPart.first().toString();
            }
        }
        if (isSpecialPrice) {
            spanUtils
                .append(priceObjs[0]) //价格整数部分
                .setTypeface(FontUtils.getTypefaceNumberBold())
                .setFontSize(ScreenUtil.dip2px(integerSize), false);
        } else {
            spanUtils
                .append(priceObjs[0]) //价格整数部分
                .setTypeface(FontUtils.getTypefaceNumberBold())
                .setFontSize(ScreenUtil.dip2px(integerSize), false)
                .append("." + decimalPart) //价格小数部分
                .setTypeface(FontUtils.getTypefaceNumberBold())
                .setFontSize(ScreenUtil.dip2px(decimalSize), false);
        }
        return spanUtils;
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The event fires on every attach, so a row scrolled away and back is reported again.
        val data = data[holder.adapterPosition]

        HomeTrackUtil.homeMarketPositionShow(
            data.location,
            data.name
        )
    }


}
