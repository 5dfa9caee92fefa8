/*
 * Parcelable photo-search result, written and read field by field so it can pass between pages in
 * intents.
 */
package com.garrora.ssw.lib.player.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The question a photo search found: ids, the photo's url, grade and subject.
 */
data class GenieResultEntity(
    val question_id: String? = null,
    val image_id: String? = null,
    val image_url: String? = null,
    val grade_id: Int = 0,
    val subject_id: Int = 0
) : Parcelable {
    /**
     * Three strings and then two ints. createFromParcel must read them in the same order, or the
     * grade and subject would take each other's values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question_id)
        parcel.writeString(image_id)
        parcel.writeString(image_url)
        parcel.writeInt(grade_id)
        parcel.writeInt(subject_id)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android's unparcelling finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<GenieResultEntity> {
        /**
         * The reads follow the write order; null strings come back as null.
         */
        override fun createFromParcel(parcel: Parcel): GenieResultEntity = GenieResultEntity(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt()
        )

        override fun newArray(size: Int): Array<GenieResultEntity?> = arrayOfNulls(size)
    }
}
