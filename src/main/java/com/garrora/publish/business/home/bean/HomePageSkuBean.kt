/*
 * Holds one home-page SKU's SPU and SKU identifiers and its sale stock, which is kept as nullable
 * text.
 */
package com.garrora.publish.business.home.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be passed inside Bundles or Intents.
 */
@Parcelize
data class HomePageSkuBean(
    @SerializedName("spu_unionid") var spuUnionId: String? = null,
    @SerializedName("sku_unionid") var skuUnionId: String? = null,
    @SerializedName("sale_stock") var saleStock: String? = null,
) : Parcelable
