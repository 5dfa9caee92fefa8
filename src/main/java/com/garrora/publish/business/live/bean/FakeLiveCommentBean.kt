/*
 * Holds one comment shown in the simulated live room and flattens it to a Parcel as four strings
 * and then the welcome flag, which CREATOR reads back in the same order.
 */
package com.garrora.publish.business.live.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 评论
 */
data class FakeLiveCommentBean(
    /**
     * 用户id
     */
    @SerializedName("user_id")
    var userId: String? = null,
    /**
     * 评论用户
     */
    @SerializedName("user_name")
    var userName: String? = null,
    /**
     * 评论内容
     */
    var comment: String? = null,

    /**
     * 评论用户图标
     */
    var iconUrl: String? = null,

    /**
     * 是否是欢迎进入直播间用户
     */
    var isWelcome: Boolean=false
) : Parcelable {
    /**
     * The four readString calls must match the write order of userId, userName, comment and
     * iconUrl, and any nonzero fifth int reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()!=0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(comment)
        parcel.writeString(iconUrl)
        // isWelcome is non-nullable, so unlike the nullable fields in the other beans it needs no
        // presence flag.
        parcel.writeInt(if (isWelcome) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FakeLiveCommentBean> {
        override fun createFromParcel(parcel: Parcel): FakeLiveCommentBean {
            return FakeLiveCommentBean(parcel)
        }

        override fun newArray(size: Int): Array<FakeLiveCommentBean?> {
            return arrayOfNulls(size)
        }
    }

}
