/*
 * Fills coupon cards in a list with three layouts. Each card shows an amount with a 折 or 元 suffix,
 * a description, a width set by couponShowType, and a button label taken from the adapter-wide
 * userCouponStatus plus the item's isComing and status. init binds the three layouts to item
 * types; the library then picks a layout from each item's type. Card width is a fraction of the
 * screen width less 32dp, and setPadUI adjusts margins on tablets. Everything after the span setup
 * runs inside one try, so an exception skips the rest of that card.
 */
package com.garrora.publish.business.home.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.home.bean.CouponInfo
import com.garrora.publish.business.home.utils.HomeCouponSectionType
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.view.toPrice
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.utils.FontUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.SpanUtils

/**
 * userCouponStatus is mutable and shared by every card; convert reads it on each bind, so a change
 * shows only on rows that are bound again.
 */
class HomeItemCouponSectionAdapter(data: MutableList<CouponInfo>, var userCouponStatus: Int) : BaseMultiItemQuickAdapter<CouponInfo, BaseViewHolder>(data) {

    companion object {
        const val SMALL = 0
        const val MIDDLE = 1
        const val LARGE = 2
    }

    init {
        //因为我们使用的是 BaseMultiItemQuickAdapter，所以需要在它的构造器中，将不同的 viewtype 与 相应的 item 布局进行绑定。
        addItemType(SMALL, R.layout.main_item_new_gift_coupon_1)
        addItemType(MIDDLE, R.layout.main_item_new_gift_coupon_2)
        addItemType(LARGE, R.layout.main_item_new_gift_coupon_3)
    }

    @SuppressLint("WrongViewCast")
    override fun convert(helper: BaseViewHolder, item: CouponInfo?) {
        // Registering the child click sends button taps to the adapter's item-child click listener
        // rather than the row's click listener.
        helper.addOnClickListener(R.id.tvClickCoupon)
        //隐藏即将到账样式
        helper.setVisible(R.id.ivIncomingAccount, false)

        //金额
        val spanUtils = SpanUtils.with(helper.getView<View>(R.id.tvMoney) as TextView)
        try {
            val mData = data
            var isOne = false
            // isOne is true only when the whole list has exactly one coupon; the number is then
            // 24dp with a 14dp suffix instead of 20dp and 12dp.
            if (mData.size == 1) {
                isOne = true
            }
            // Action 1 formats the amount through getNoMoreThanOneDigits and adds 折. Any action
            // other than 1 or 2 leaves the tvMoney span as it was.
            if (item?.action == 1) {
                spanUtils?.append(DataTransferUtil.getNoMoreThanOneDigits(item.amount))
                        ?.setFontSize((ScreenUtil.dip2px(if (isOne) 24f else 20f)), false)
                        ?.setTypeface(FontUtils.getTypefaceNumberBold())?.append(" ")?.setFontSize(ScreenUtil.dip2px(6f), false)
                        ?.append("折")
                        ?.setFontSize(ScreenUtil.dip2px(if (isOne) 14f else 12f), false)?.create()
            } else if (item?.action == 2) {
                // The amount passes through toLong, toPrice and toInt, so the label always shows a
                // whole number followed by 元, after a 6dp space.
                spanUtils?.append(item.amount.toLong().toPrice().toInt().toString())
                        ?.setFontSize((ScreenUtil.dip2px(if (isOne) 24f else 20f)), false)
                        ?.setTypeface(FontUtils.getTypefaceNumberBold())?.append(" ")?.setFontSize(ScreenUtil.dip2px(6f), false)
                        ?.append("元")
                        ?.setFontSize(ScreenUtil.dip2px(if (isOne) 14f else 12f), false)?.create()
            }

            //金额下面描述
            helper.setText(R.id.tvCouponDes, item?.desc)

            //内层子布局
            val clCouponMain = helper.getView<ConstraintLayout>(R.id.clCouponMain)
            val mLayoutParams = clCouponMain.layoutParams as ConstraintLayout.LayoutParams
            //父布局宽度
            val mTotalWidth = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(32f)

            //标签，按钮的尺寸配置
            val tvClickCouponParams = helper.getView<TextView>(R.id.tvClickCoupon).layoutParams as ConstraintLayout.LayoutParams
            val tvMoneyParams = helper.getView<TextView>(R.id.tvMoney).layoutParams as ConstraintLayout.LayoutParams

            // A null item or a couponShowType other than 1 or 2 falls to the quarter-width case.
            when (item?.couponShowType) {
                1 -> {
                    //一半面积
                    mLayoutParams.width = mTotalWidth / 2
                    setPadUI(tvClickCouponParams, tvMoneyParams)
                }
                2 -> {
                    //全部面积
                    mLayoutParams.width = mTotalWidth
                    // The full-width layout zeroes both margins and skips setPadUI, so it looks
                    // the same on tablets and phones.
                    tvMoneyParams.topMargin = 0
                    tvClickCouponParams.bottomMargin = 0
                }
                else -> {
                    //四分之一面积
                    mLayoutParams.width = mTotalWidth / 4
                    setPadUI(tvClickCouponParams, tvMoneyParams)
                }
            }
            // Status 4 shows 去使用 whatever the item's status is. Status 5 checks isComing first and
            // then status. Every other value uses status alone.
            when (userCouponStatus) {
                //去使用
                HomeCouponSectionType.NEW_USER_GET_EXPIRED -> {
                    //强制显示去使用
                    helper.setText(R.id.tvClickCoupon, "去使用")
                }
                HomeCouponSectionType.OLD_USER -> {
                    val mTvButton = helper.getView<TextView>(R.id.tvClickCoupon)

                    if (item?.isComing() == true) {
                        //显示即将到账的样式
                        helper.setVisible(R.id.ivIncomingAccount, true)
                        //即将到账就显示去查看
                        mTvButton.text = "去查看"
                    } else {
                        // When status is neither 1 nor 2, the button keeps whatever text the
                        // reused view already had.
                        if (item?.status == 1) {
                            //已领取就显示去使用
                            mTvButton.text = "去使用"
                        } else if (item?.status == 2) {
                            //可领取就显示立即领取
                            mTvButton.text = "立即领取"
                        }
                    }
                    //记录按钮文案
                    item?.buttonNameDesc = mTvButton.text.toString()
                }
                else -> {
                    if (item?.status == 1) {
                        //已领取就显示去使用
                        helper.setText(R.id.tvClickCoupon, "去使用")
                    } else if (item?.status == 2) {
                        //可领取就显示一键领取
                        helper.setText(R.id.tvClickCoupon, "一键领取")
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used by the half-width and quarter-width cards: tablets get a 10dp button bottom margin and
     * a 30dp amount top margin, phones get 0 and 11dp. Both are set on every call so a reused view
     * never keeps the other device's values.
     */
    private fun setPadUI(tvClickCouponParams: ConstraintLayout.LayoutParams, tvMoneyParams: ConstraintLayout.LayoutParams) {
        //Pad 设备调整按钮和金额的边距
        if (AppConfig.isPadDevice){
            tvClickCouponParams.bottomMargin = ScreenUtil.dip2px(10f)
            tvMoneyParams.topMargin = ScreenUtil.dip2px(30f)

        }else{
            //手机重置位置
            tvClickCouponParams.bottomMargin = 0
            tvMoneyParams.topMargin = ScreenUtil.dip2px(11f)
        }
    }
}
