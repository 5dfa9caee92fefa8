/*
 * Carries one labelled option with its id, name and score strings, filled by Gson and passed
 * between Android components as a Parcelable; the secondary constructor must read the fields in
 * the same order that writeToParcel writes them.
 */
package com.garrora.publish.business.intelligence.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 题目光谱bean
 *
 *
 */
data class IntelEvaluateLabelBean(
    @SerializedName("option_id") var optionId: String? = "",
    var name: String? = "",
    var score: MutableList<String>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(optionId)
        parcel.writeString(name)
        // A null score list is written as a marker and comes back as null from
        // createStringArrayList, so null stays null across the parcel.
        parcel.writeStringList(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntelEvaluateLabelBean> {
        override fun createFromParcel(parcel: Parcel): IntelEvaluateLabelBean {
            return IntelEvaluateLabelBean(parcel)
        }

        override fun newArray(size: Int): Array<IntelEvaluateLabelBean?> {
            return arrayOfNulls(size)
        }
    }
}
