/*
 * Binds coupon rows: shows the ivGetPic image only for unused coupons, renders the amount in
 * tvMoney as either a discount figure or a currency price depending on couponType, then fills
 * title, description and validity text.
 */
package com.garrora.publish.business.live.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.live.bean.FakeLiveCouponListResultBean
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.view.toPrice
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.SpanUtils

import java.math.BigDecimal

class LiveCouponAdapter(data: List<FakeLiveCouponListResultBean>) : BaseQuickAdapter<FakeLiveCouponListResultBean, BaseViewHolder>(R.layout.market_item_live_coupon, data) {
    override fun convert(helper: BaseViewHolder, item: FakeLiveCouponListResultBean) {
        if (item.couponUnused()) {
            helper.setVisible(R.id.ivGetPic, true)
        } else {
            helper.setVisible(R.id.ivGetPic, false)
        }
        val moneySpan = SpanUtils.with(helper.getView<TextView>(R.id.tvMoney))
        try {
            // Type 1 scales couponAmount by ten, rounds it through getNoMoreThanOneDigits and
            // strips trailing zeros, so a result of 8.0 shows as 8 while 8.5 stays 8.5, followed
            // by a suffix character at the same size.
            if (item.couponType == 1) {
                moneySpan.append(BigDecimal(DataTransferUtil.getNoMoreThanOneDigits(item.couponAmount * 10))
                    .stripTrailingZeros().toPlainString())
                    .setFontSize(ScreenUtil.dip2px(24f), false)
                    .append("折")
                    .setFontSize(ScreenUtil.dip2px(24f), false)
                    .create()
            } else if (item.couponType == 2) {
                // Type 2 prints a smaller currency sign, then the amount passed through toPrice
                // and truncated to a whole number; other types leave tvMoney unset.
                moneySpan.append("¥")
                    .setFontSize(ScreenUtil.dip2px(16f), false)
                    .append(item.couponAmount.toLong().toPrice().toInt().toString())
                    .setFontSize(ScreenUtil.dip2px(24f), false)
                    .create()
            }
        }catch (e :Exception){
            // Any exception while formatting is only logged, so the title, subtitle and time below
            // are still bound.
            e.printStackTrace()
        }

        helper.setText(R.id.tvTitle, item.couponTitle)
            .setText(R.id.tvSubTitle, item.couponDesc)
            .setText(R.id.tvTime, item.couponEffective)
    }
}
