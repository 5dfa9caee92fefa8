/*
 * Holds a page of live items, an activity id and a separate playLiveList, and carries them across
 * Android components as a Parcelable. liveList and its entries may be null, so the list and each
 * entry are preceded by a 0/1 presence flag. playLiveList and its entries are never null, so only
 * its size is written before the entries. The constructor reads everything in the same order that
 * writeToParcel writes it.
 */
package com.garrora.publish.business.live.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class FakeLiveListBean(
    @SerializedName("list") val liveList: List<FakeLiveBean?>? = null,
    @SerializedName("activity_id") val activityId: String? = null,
    val playLiveList: MutableList<FakeLiveBean> = mutableListOf()
) : Parcelable {
    constructor(parcelIn: Parcel) : this(
        // A presence flag precedes the list and each of its entries
        if (parcelIn.readInt() == 0) {
            null
        } else {
            // Worked example: a liveList of [A, null] is written as 1, 2, 1 plus A's fields, then
            // 0; reading takes size 2 and restores the null slot.
            val size = parcelIn.readInt()
            ArrayList<FakeLiveBean?>(size).apply {
                repeat(size) {
                    add(if (parcelIn.readInt() == 0) null else parcelableCreator<FakeLiveBean>().createFromParcel(parcelIn))
                }
            }
        },
        parcelIn.readString(),
        kotlin.run {
            val size = parcelIn.readInt()
            ArrayList<FakeLiveBean>(size).apply {
                repeat(size) {
                    add(parcelableCreator<FakeLiveBean>().createFromParcel(parcelIn))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (liveList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(liveList.size)
            for (bean in liveList) {
                if (bean == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    bean.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(activityId)
        // Every entry is written without a flag, so the constructor must read exactly this many
        // beans.
        parcel.writeInt(playLiveList.size)
        for (bean in playLiveList) {
            bean.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FakeLiveListBean> {
        override fun createFromParcel(parcel: Parcel): FakeLiveListBean {
            return FakeLiveListBean(parcel)
        }

        override fun newArray(size: Int): Array<FakeLiveListBean?> {
            return arrayOfNulls(size)
        }
    }
}
