/*
 * Holds one live-room comment instruction that Gson fills from snake_case JSON keys. It also
 * flattens that instruction into a Parcel so it can pass between Android components as four
 * nullable strings.
 */
package com.garrora.publish.business.live.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @description 直播间评论内容
 */
data class FakeLiveCommentResult(
    @SerializedName("send_type")//指令类型
    var sendType: String? = null,
    @SerializedName("send_message")//普通用户消息文案
    var sendMessage: String? = null,
    @SerializedName("prohibition_duration")//禁言时长
    var prohibitionDuration: String? = null,
    @SerializedName("prohibition_time")//禁言时间
    var prohibitionTime: String? = null
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them; changing only one of the two
     * orders would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sendType)
        parcel.writeString(sendMessage)
        parcel.writeString(prohibitionDuration)
        parcel.writeString(prohibitionTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FakeLiveCommentResult> {
        override fun createFromParcel(parcel: Parcel): FakeLiveCommentResult {
            return FakeLiveCommentResult(parcel)
        }

        override fun newArray(size: Int): Array<FakeLiveCommentResult?> {
            return arrayOfNulls(size)
        }
    }
}
