/*
 * Holds one goods card, filled by Gson from JSON keys, and passes it between Android components as
 * a Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. The optional event bean is framed by an int flag so an absent bean comes back as null.
 * isSaleStatusValid derives availability from the string sale status alone.
 */
package com.garrora.publish.business.live.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FakeLiveGoodsCardBean(
    @SerializedName("spu_id") var spuId: String? = null,
    @SerializedName("spu_unionid") var spuUnionId: String? = null,
    @SerializedName("spu_name") var spuName: String? = null,
    @SerializedName("max_sku_sale_price") var maxSkuSalePrice: String? = null,
    @SerializedName("min_sku_sale_price") var minSkuSalePrice: String? = null,
    @SerializedName("max_sku_line_price") var maxSkuLinePrice: String? = null,
    @SerializedName("min_sku_line_price") var minSkuLinePrice: String? = null,
    @SerializedName("sale_status") var saleStatus: String? = null,
    @SerializedName("spu_status") var spuStatus: String? = null,
    var stock: String? = null,
    @SerializedName("product_type") var productType: String? = null,
    var status: String? = null,
    @SerializedName("smart_type") var smartType: String? = null,
    @SerializedName("head_picture") var headPicture: List<String>? = null,
    var eventBean: FakeLiveEventBean? = null
) : Parcelable {
    /**
     * 是否是可用的商品
     */
    val isSaleStatusValid: Boolean
        get() {
            // The match is on the exact string, so only "3" counts as valid; null, "03" or " 3"
            // all give false.
            return this.saleStatus == "3"
        }

    /**
     * Each read must line up with the matching write in writeToParcel; adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong value.
     */
    constructor(parcelIn: Parcel) : this(
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.createStringArrayList(),
        // A presence flag precedes the optional event bean
        if (parcelIn.readInt() == 0) null else FakeLiveEventBean.CREATOR.createFromParcel(parcelIn)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(spuId)
        parcel.writeString(spuUnionId)
        parcel.writeString(spuName)
        parcel.writeString(maxSkuSalePrice)
        parcel.writeString(minSkuSalePrice)
        parcel.writeString(maxSkuLinePrice)
        parcel.writeString(minSkuLinePrice)
        parcel.writeString(saleStatus)
        parcel.writeString(spuStatus)
        parcel.writeString(stock)
        parcel.writeString(productType)
        parcel.writeString(status)
        parcel.writeString(smartType)
        // Written as a string list so that createStringArrayList in the constructor can restore
        // it, null included.
        parcel.writeStringList(headPicture)
        // A flag of 0 means no bean follows; 1 is followed by the bean's own fields, which the
        // constructor reads only after seeing a non-zero flag.
        if (eventBean == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because eventBean is a mutable property, so Kotlin does not
            // smart-cast it after the null check.
            eventBean!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR to rebuild instances from a parcel, so this companion
     * must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<FakeLiveGoodsCardBean> {
        override fun createFromParcel(parcel: Parcel): FakeLiveGoodsCardBean {
            return FakeLiveGoodsCardBean(parcel)
        }

        override fun newArray(size: Int): Array<FakeLiveGoodsCardBean?> {
            return arrayOfNulls(size)
        }
    }
}
