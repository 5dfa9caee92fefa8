/*
 * Builds the price line of a goods item as a styled span on a TextView. With no default SKU,
 * setPriceText shows the min price, plus "-" and the max when they differ. With a SKU it takes the
 * promotion price when it is positive, else the SPU minimum sale price when saleStatus is 4, else
 * the sale price. It then appends the grey struck-through line price when the chosen price is
 * lower. Cent amounts pass through toPrice to Doubles, and setTextPricePart splits each one's text
 * at the dot so the integer part is drawn large.
 */
package com.garrora.publish.business.market.goods.view

import android.widget.TextView
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean
import com.garrora.publish.business.market.goods.bean.SkuBean
import com.garrora.publish.framework.utils.FontUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.SpanUtils

fun setPriceText(
    tvPrice: TextView,
    defaultSku: SkuBean? = null,
    min: Long? = 0,
    max: Long? = 0,
    spuInfo: GoodsDetailBean.SpuInfo? = null,
    isHaveDiscount: Boolean = false,
) {
    // The optional prefix is appended first, so every price part follows it in the same span
    // chain.
    val spanUtils = SpanUtils.with(tvPrice).apply {
        if (isHaveDiscount) {
            append("预估到手 ").setFontSize(ScreenUtil.dip2px(13f), false)
                .setBold()
        }
    }

    if (defaultSku == null) {
        //无默认sku时展示价格区间
        spanUtils.append("¥ ").setBold()
        val allPrice = min?.toPrice().toString()
        val allMaxPrice = max?.toPrice().toString()
        setTextPricePart(allPrice, spanUtils)
        // Equal bounds show one price; min 1000 and max 2000 cents give "¥ 10-20".
        if (min != max) {
            spanUtils.append("-").setBold()
            setTextPricePart(allMaxPrice, spanUtils).create()
        } else {
            spanUtils.create()
        }
    } else {
        val allPrice = if (defaultSku.promotionPriceCent!! > 0) {
            defaultSku.promotionPriceCent?.toPrice()
        } else if (spuInfo?.saleStatus == 4) {
            spuInfo.minSkuSalePrice.toPrice()
        } else {
            defaultSku.salePriceCent?.toPrice()
        }

        spanUtils.append("¥ ").setFontSize(ScreenUtil.dip2px(13f), false).setBold()
        //划线价
        val linePrice = defaultSku.linePriceCent?.toPrice()
        setTextPricePart(allPrice.toString(), spanUtils)

        //售价低于划线价时显示划价
        if (allPrice != null && linePrice != null) {

            // Both values are Doubles from toPrice, so 1990 against 2990 cents compares 19.9 <
            // 29.9 and appends "¥29.9" struck through.
            if (allPrice < linePrice) {
                //显示划价
                spanUtils
                    .append(" ")
                    .append("¥" + linePrice)
                    .setForegroundColor(tvPrice.resources.getColor(R.color.common_color_8E9398))
                    .setStrikethrough()
                    .create()
            } else {
                spanUtils.create()
            }
        } else {
            spanUtils.create()
        }
    }
}


fun Long.toPrice(): Double {
    // Divides the cents by 100 as a Double, so 1990 becomes 19.9 and 2000 becomes 20.0.
    val format = this / 100.toDouble()
    return format
}

/**
 * SKU售价中整数和小数点半角句点（.）左右两边字体大小不一致的处理
 * @param price 20.60 -> 20.6
 */
fun setTextPricePart(price: String, spanUtils: SpanUtils): SpanUtils {
    if (price.isEmpty()) return spanUtils
    // Stays true when the fraction is "0" or "00", and then only the integer part is drawn: "20.0"
    // shows as "20".
    var firstNumber = true
    val priceS = price.split(".")
    // Text with no dot is returned without anything appended.
    if (priceS.size < 2) return spanUtils
    var secondNumber = priceS[1]
    if (secondNumber != "00" && secondNumber != "0") {
        firstNumber = false
        // A two-digit fraction ending in 0 keeps only its first digit, so "60" becomes "6".
        if (secondNumber.last().toString() == "0") {
            secondNumber = secondNumber.first().toString()
        }
    }
    if (firstNumber) {
        spanUtils
            .append(priceS[0])
            .setTypeface(FontUtils.getTypefaceNumberBold())
            .setFontSize(ScreenUtil.dip2px(30f), false)
    } else {
        // For "19.9" this appends "19" at 30dp and ".9" at 18dp.
        spanUtils
            .append(priceS[0])
            .setTypeface(FontUtils.getTypefaceNumberBold())
            .setFontSize(ScreenUtil.dip2px(30f), false)
            .append("." + secondNumber)
            .setTypeface(FontUtils.getTypefaceNumberBold())
            .setFontSize(ScreenUtil.dip2px(18f), false)
    }
    return spanUtils
}
