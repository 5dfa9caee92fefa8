/*
 * Describes one purchasable specification of a goods item as Gson reads it from JSON, and it is
 * Serializable so it can be passed whole. It holds prices in cents, sale stock, SKU and SPU
 * identifiers, the spec values this SKU combines, and promotion data. Every property has a
 * default, so a key missing from the JSON keeps that default.
 */
package com.garrora.publish.business.market.goods.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SkuBean(
        /** 商品编码 */
        @SerializedName("goods_code")
        var goodsCode: String? = "",

        /** 市场价 */
        @SerializedName("line_price_cent")
        var linePriceCent: Long? = 0,

        /** 售价 */
        @SerializedName("sale_price_cent")
        var salePriceCent: Long? = 0,

        /** 售库存 */
        @SerializedName("sale_stock")
        var saleStock: Int = 0,

        /** 规格ID */
        @SerializedName("sku_id")
        var skuId: String? = "",

        /** 规格图片 */
        @SerializedName("sku_picture")
        var skuPicture: String? = "",


        /** SKU编码 */
        @SerializedName("sku_unionid")
        var skuUnionid: String? = "",

        /** 具体sku规格信息 */
        @SerializedName("spec_info")
        var skuSpecInfo: List<SpecValueInfoBean>? = emptyList(),

        @SerializedName("spec_match")
        var specMatch: String? = "",

        /** SPU Id */
        @SerializedName("spu_id")
        var spuId: String? = "",

        /** SPU编码 */
        @SerializedName("spu_unionid")
        var spuUnionid: String? = "",

        /** type */
        @SerializedName("type")
        var type: String? = "",

        /** SPU名称 */
        var spuName: String? = "",

        /** 是否有优惠 */
        @SerializedName("is_promotion_price")
        var isPromotionPrice: Int? = 0,

        /** 优惠价格 */
        @SerializedName("promotion_price_cent")
        var promotionPriceCent: Long? = 0,

        /** 营销活动 优惠规则 */
        @SerializedName("promotion_list")
        val promotionList: List<Discount>? = emptyList()
) : Serializable {

}
