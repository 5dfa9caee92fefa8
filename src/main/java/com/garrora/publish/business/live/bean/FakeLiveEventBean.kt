/*
 * Holds one timed event of a live session, read from JSON under the field names given by
 * SerializedName and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel handle the same fields in the same order. CREATOR exposes that Creator
 * to the platform.
 */
package com.garrora.publish.business.live.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FakeLiveEventBean(
        var id: String? = null,
        @SerializedName("event_type")
        var eventType: String? = null, //	数字	事件类型：1推标签|2发优惠券
        @SerializedName("event_time")
        var eventTime: Long = 0, //	数字	发生时间
        @SerializedName("event_value")
        var eventValue: List<String>? = null, //	触发商品id
        @SerializedName("event_url")
        var eventUrl: String? = null,
        var hasShow: Boolean = false,
        var videoId: String? = null,
        var roomId: String? = null,
) : Parcelable {

    /**
     * 是否是课程
     */
    fun isGoods() = eventType == "1"

    /**
     * 是否是优惠券
     */
    fun isCoupon() = eventType == "2"


    /**
     * Writes fields in constructor order. createFromParcel reads them back by position, so a
     * change to either order shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(eventType)
        parcel.writeLong(eventTime)
        parcel.writeStringList(eventValue)
        parcel.writeString(eventUrl)
        // Parcel has no boolean write here, so hasShow is stored as the int 1 or 0.
        parcel.writeInt(if(hasShow) 1 else 0)
        parcel.writeString(videoId)
        parcel.writeString(roomId)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FakeLiveEventBean> {
        /**
         * Any nonzero int read for hasShow becomes true. eventValue comes back as a new list, or
         * null if null was written.
         */
        override fun createFromParcel(parcel: Parcel): FakeLiveEventBean {
            return FakeLiveEventBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FakeLiveEventBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which Android looks up by that name when
         * recreating the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FakeLiveEventBean> = Creator()
    }
}
