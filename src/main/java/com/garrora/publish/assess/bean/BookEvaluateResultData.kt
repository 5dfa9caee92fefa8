/*
 * Holds the scoring fields of a reading evaluation, mapped from JSON keys through Gson's
 * SerializedName and parcelable for passing between Android components. writeToParcel writes the
 * eight fields in declaration order and CREATOR reads them back in exactly that order, so adding,
 * removing or reordering a field means editing both together.
 */
package com.garrora.publish.assess.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BookEvaluateResultData(@SerializedName("model_version") var modelVersion: String? = null,
                             @SerializedName("core_type") var coreType: String? = null,
                             @SerializedName("speech_duration") var speechDuration: Int = 0,
                             @SerializedName("total_score") var totalScore: Float = 0f,
                             var rank: Int = 0,
                             var integrity: Float = 0f,
                             @SerializedName("pron_score") var pronScore: Int = 0,
                             @SerializedName("grade_tight") var gradeTight: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel accepts null strings here, and readString then returns null, which matches the
        // nullable properties.
        out.writeString(modelVersion)
        out.writeString(coreType)
        out.writeInt(speechDuration)
        out.writeFloat(totalScore)
        out.writeInt(rank)
        out.writeFloat(integrity)
        out.writeInt(pronScore)
        out.writeInt(gradeTight)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookEvaluateResultData> {
            // Reads must follow writeToParcel's sequence: reading pronScore before rank would
            // silently swap those two values.
            override fun createFromParcel(input: Parcel) =
                BookEvaluateResultData(
                    modelVersion = input.readString(),
                    coreType = input.readString(),
                    speechDuration = input.readInt(),
                    totalScore = input.readFloat(),
                    rank = input.readInt(),
                    integrity = input.readFloat(),
                    pronScore = input.readInt(),
                    gradeTight = input.readInt())

            override fun newArray(size: Int): Array<BookEvaluateResultData?> {
                return arrayOfNulls(size)
            }
        }

    }
}
