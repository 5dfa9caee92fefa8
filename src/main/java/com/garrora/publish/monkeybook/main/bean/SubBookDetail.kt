/*
 * Carries display strings, two union ids, an integer flag and a count, and implements Parcelable
 * by hand. writeToParcel and the nested Creator must always use the same field order.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubBookDetail(
    val title: String = "",
    val desc: String = "",
    val img: String = "",
    val color: String = "",
    val lecture_unionid: String = "",
    val playlist_unionid: String = "",
    val direct_to_playlist: Int = 0,
    @SerializedName("audio_cnt") val audioCnt: String = ""
) : Parcelable {
    /**
     * Parcel is positional, so this order is the format. Adding a field means adding it here and
     * in createFromParcel at the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(desc)
        out.writeString(img)
        out.writeString(color)
        out.writeString(lecture_unionid)
        out.writeString(playlist_unionid)
        out.writeInt(direct_to_playlist)
        out.writeString(audioCnt)
    }

    /**
     * Returning zero reports that no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android looks up by that exact name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubBookDetail> = Creator()
    }

    class Creator : Parcelable.Creator<SubBookDetail> {
        /**
         * Reads values back in constructor order: six strings, then direct_to_playlist as an int,
         * then audioCnt.
         */
        override fun createFromParcel(parcel: Parcel): SubBookDetail {
            return SubBookDetail(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: ""
            )
        }

        /**
         * Returns an array of nulls that Android fills when unparcelling arrays.
         */
        override fun newArray(size: Int): Array<SubBookDetail?> {
            return arrayOfNulls(size)
        }

    }
}
