/*
 * Parcelable explanation video, written and read field by field so it can travel in intents and
 * bundles.
 */
package com.garrora.ssw.lib.player.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One explanation video of a found question.
 */
data class VideoDetail(
    val video_id: String? = null,
    val title: String? = null,
    val play_url: String? = null,
    val cover_url: String? = null,
    val duration: Long = 0L
) : Parcelable {
    /**
     * The write order must match the read order in createFromParcel: four strings, then the long.
     * Changing one side alone shifts every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(video_id)
        parcel.writeString(title)
        parcel.writeString(play_url)
        parcel.writeString(cover_url)
        parcel.writeLong(duration)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so Android finds it as the class's static CREATOR field when
     * reading a parcel.
     */
    companion object CREATOR : Parcelable.Creator<VideoDetail> {
        /**
         * Fields are read back in the order writeToParcel wrote them; a null string comes back as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): VideoDetail = VideoDetail(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong()
        )

        override fun newArray(size: Int): Array<VideoDetail?> = arrayOfNulls(size)
    }
}
