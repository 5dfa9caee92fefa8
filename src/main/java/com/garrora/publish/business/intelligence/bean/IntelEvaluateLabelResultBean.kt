/*
 * Wraps a nullable list of IntelEvaluateLabelBean so it can travel in a Parcel. The private
 * Parcel.write extension produces the layout that the secondary constructor reads back, and each
 * item uses IntelEvaluateLabelBean's own parcel format.
 */
package com.garrora.publish.business.intelligence.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * 题目光谱bean结果集
 *
 *
 */
data class IntelEvaluateLabelResultBean( var options: MutableList<IntelEvaluateLabelBean>? = null):Parcelable {
    // A leading flag marks a null list, followed by the size and the items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<IntelEvaluateLabelBean>(size)
            for (i in 0 until size) {
                // Each item is read with IntelEvaluateLabelBean.CREATOR, so its fields must appear
                // exactly as that class's writeToParcel wrote them.
                list.add(IntelEvaluateLabelBean.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.write(options, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    private fun Parcel.write(options: MutableList<IntelEvaluateLabelBean>?, flags: Int) {
        if (options!=null){
            this.writeInt(1)
            // Example: a two-item list writes 1, then 2, then each item's optionId, name and
            // score. An empty list writes 1 and 0, and it reads back as an empty list rather than
            // null.
            this.writeInt(options!!.count())
            options.forEach() {
                it.writeToParcel(this,flags)
            }
        }else{
            this.writeInt(0)
        }

    }

    companion object CREATOR : Parcelable.Creator<IntelEvaluateLabelResultBean> {
        override fun createFromParcel(parcel: Parcel): IntelEvaluateLabelResultBean {
            return IntelEvaluateLabelResultBean(parcel)
        }

        override fun newArray(size: Int): Array<IntelEvaluateLabelResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
