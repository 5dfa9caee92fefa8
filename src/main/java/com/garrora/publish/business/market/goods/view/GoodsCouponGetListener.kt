/*
 * Receives coupon claim requests from the coupon detail dialog.
 */
package com.garrora.publish.business.market.goods.view

interface GoodsCouponGetListener{

    fun couponGet(promotion_id: Int, issued_channel: Int, promotion_code: String)

}
