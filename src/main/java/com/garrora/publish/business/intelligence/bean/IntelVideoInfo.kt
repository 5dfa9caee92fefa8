/*
 * Bundles the values for playing a question video, from videoId, mediaId and playAuth to playTime,
 * duration and curPosition. Gson fills it, and it is passed between Android components as a
 * Parcelable. The secondary constructor reads ten strings, then a long and then two ints, in
 * exactly the order that writeToParcel writes them.
 */
package com.garrora.publish.business.intelligence.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 拍题视频参数bean
 *
 *
 */
data class IntelVideoInfo(
        var videoId: String? = "",
        @SerializedName("media_id") var mediaId: String? = "",
        @SerializedName("play_auth") var playAuth: String? = "",
        var region: String? = "",
        var domain: String? = "",
        var type: String? = "",
        @SerializedName("is_feedback") var isFeedback: String? = null,
        var title: String? = "",
        var imageId: String? = "",
        var questionId: String? = "",
        var playTime: Long = 0L,
        var duration: Int = 0,
        var curPosition: Int = 0
) : Parcelable {
    /**
     * Reordering or adding a field on only one side shifts every later read, so values land in the
     * wrong properties.
     */
    constructor(parcel: Parcel) : this(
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
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(mediaId)
        parcel.writeString(playAuth)
        parcel.writeString(region)
        parcel.writeString(domain)
        parcel.writeString(type)
        // Unlike the other strings, isFeedback defaults to null; writeString and readString keep
        // null as null, so a missing value does not become an empty string.
        parcel.writeString(isFeedback)
        parcel.writeString(title)
        parcel.writeString(imageId)
        parcel.writeString(questionId)
        parcel.writeLong(playTime)
        parcel.writeInt(duration)
        parcel.writeInt(curPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntelVideoInfo> {
        override fun createFromParcel(parcel: Parcel): IntelVideoInfo {
            return IntelVideoInfo(parcel)
        }

        override fun newArray(size: Int): Array<IntelVideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
