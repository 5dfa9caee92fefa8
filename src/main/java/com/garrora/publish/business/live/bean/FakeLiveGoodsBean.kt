/*
 * Holds one goods item for a live or replay flow, filled from JSON through the Gson serialized
 * names and passed between Android components as a Parcelable. writeToParcel writes all eighteen
 * properties in a fixed order, and CREATOR reads them back in that same order into the constructor
 * by position, so adding, removing or reordering a property means changing both places together.
 */
package com.garrora.publish.business.live.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 商品信息的关联项
 *
 * maxSkuSalePrice 最大价格
 * minSkuSalePrice 最小价格
 * maxSkuLinePrice 最大原价
 * minSkuLinePrice 最小原价
 * headPicture 首图
 * @property position 记录当前数据发生变化的位置 默认-1
 */
data class FakeLiveGoodsBean(

    //商品ID（串联字段）
    @SerializedName(value = "spu_id")
    var spuId: String? = null,
    //商品唯一标识(部分老数据不存在)
    @SerializedName(value = "spu_unionid")
    var spuUnionId: String? = null,
    //商品名称
    @SerializedName(value = "spu_name")
    var spuName: String? = null,

    @SerializedName(value = "max_sku_sale_price")
    var maxSkuSalePrice: String? = null,
    @SerializedName(value = "min_sku_sale_price")
    var minSkuSalePrice: String? = null,
    @SerializedName(value = "max_sku_line_price")
    var maxSkuLinePrice: String? = null,
    @SerializedName(value = "min_sku_line_price")
    var minSkuLinePrice: String? = null,
    @SerializedName(value = "sale_status")
    var saleStatus: String? = null,

    @SerializedName(value = "spu_status")
    var spuStatus: String? = null,
    var stock: String? = null,
    //商品类型 1线上  2线下
    @SerializedName(value = "product_type")
    var productType: String? = null,
    //商品记录的状态 0.新增状态 1.删除状态 2.更新状态
    var status: String? = null,
    //商品校验类型 1选品校验、2推品校验
    @SerializedName(value = "smart_type")
    var smartType: String? = null,

    //商品首图URL
    @SerializedName(value = "head_picture")
    var headPicture: String = "",

    // 是否高亮显示
    var isHighlight: Boolean = false,
    //查询时回播id
    var roomId: String? = null,
    //回放返回的视频ID
    var videoId: String? = null,
    var position: Int = -1
) : Parcelable {

    /**
     * 商品状态是否正常
     */
    fun isSaleStatusValid(): Boolean {
        // Only the exact string "3" counts as valid, so null, "03" or any other value gives false.
        return saleStatus == "3"
    }

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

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
        parcel.writeString(headPicture)
        // The boolean is written as an int, 1 for true and 0 for false, and createFromParcel turns
        // it back with a nonzero check.
        parcel.writeInt(if (isHighlight) 1 else 0)
        parcel.writeString(roomId)
        parcel.writeString(videoId)
        // Position is written last, so it must also be the last value read back.
        parcel.writeInt(position)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for the creator
         * of a Parcelable class.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FakeLiveGoodsBean> {
            // Each read fills the next constructor parameter in declaration order, which matches
            // the write order. headPicture is non-null and is written from a String, so the !! on
            // its read is expected to succeed.
            override fun createFromParcel(parcel: Parcel): FakeLiveGoodsBean {
                return FakeLiveGoodsBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<FakeLiveGoodsBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
