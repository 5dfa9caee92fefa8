/*
 * Wraps an evaluation response code and optional data so the pair can travel in an Android Parcel,
 * with writeToParcel and CREATOR mirroring each other's field order.
 */
package com.garrora.publish.assess.bean

import android.os.Parcel
import android.os.Parcelable

class BookEvaluateResult(var code: Int = 0, var data: BookEvaluateResultData? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code)
        // A 0 or 1 flag comes before the data so createFromParcel knows whether payload fields
        // follow; null data writes only the flag.
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data?.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookEvaluateResult> {
            override fun createFromParcel(input: Parcel) =
                BookEvaluateResult(
                    code = input.readInt(),
                    data = if (input.readInt() == 0) null else BookEvaluateResultData.CREATOR.createFromParcel(input))

            override fun newArray(size: Int): Array<BookEvaluateResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
