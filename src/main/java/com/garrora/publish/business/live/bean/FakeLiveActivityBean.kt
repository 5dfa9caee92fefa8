/*
 * Carries the activity settings for the simulated live room, filled from JSON through Gson field
 * names and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must stay in lockstep: five strings in declaration order, then each nullable Boolean
 * or Int as a presence flag followed by its value. Adding, removing or reordering a field means
 * editing both sides together.
 */
package com.garrora.publish.business.live.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 活动信息（假直播间）
 */
data class FakeLiveActivityBean(
    /**
     * 微信渠道号
     */
    @SerializedName("wx_src_id")
    var wxSrcId: String? = null,
    /**
     * 页面路径
     */
    @SerializedName("program_path")
    var programPath: String? = null,
    /**
     * 微信环境
     */
    @SerializedName("wx_env")
    var wxEnv: String? = null,
    /**
     * banner图
     */
    @SerializedName("retention_pic")
    var retentionPic: String? = null,
    var activityId: String? = null,
    /**
     * 活动是否过期
     */
    @SerializedName("is_expired")
    var isExpired: Boolean? = true,
    /**
     * 活动状态
     */
    @SerializedName("act_status")
    var actStatus: Int? = 2,
) : Parcelable {
    /**
     * Reads fields in the exact write order, and a null written for isExpired or actStatus comes
     * back as null, not as the defaults true and 2, because every value is passed explicitly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(wxSrcId)
        parcel.writeString(programPath)
        parcel.writeString(wxEnv)
        parcel.writeString(retentionPic)
        parcel.writeString(activityId)
        if (isExpired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, isExpired = false writes 1 then 0, so the reader sees the flag 1 and
            // reads 0 as false.
            parcel.writeInt(if (isExpired!!) 1 else 0)
        }
        if (actStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actStatus!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FakeLiveActivityBean> {
        override fun createFromParcel(parcel: Parcel): FakeLiveActivityBean {
            return FakeLiveActivityBean(parcel)
        }

        override fun newArray(size: Int): Array<FakeLiveActivityBean?> {
            return arrayOfNulls(size)
        }
    }
}
