/*
 * Groups a page of comments with the id of the last one and the refresh interval, and serializes
 * the whole group to a Parcel. The list is written as a presence flag, a count and then each
 * comment through FakeLiveCommentBean's own writeToParcel. The constructor reverses this with
 * FakeLiveCommentBean.CREATOR, so the two formats must match.
 */
package com.garrora.publish.business.live.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * 评论列表信息
 */
data class FakeLiveCommentListBean(
    var list: MutableList<FakeLiveCommentBean>? =null,
    @SerializedName("last_comment_id")
    var lastCommentId: String? =null,
    /**
     * 刷新评论间隔时间
     */
    @SerializedName("refresh_time")
    var refreshTime: Int? = null
) : Parcelable {
    /**
     * A null list writes only 0 and reads back as null, while an empty list writes 1 then 0 and
     * reads back as an empty ArrayList, so the two cases stay distinct.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else {
            // Elements are written back to back after the size, without per-item markers
            val size = parcel.readInt()
            val items = ArrayList<FakeLiveCommentBean>(size)
            var i = 0
            while (i != size) {
                items.add(FakeLiveCommentBean.CREATOR.createFromParcel(parcel))
                i++
            }
            items
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // For example, two comments write 1, then 2, then five fields per comment, and the
            // reader loops exactly twice.
            parcel.writeInt(list!!.size)
            list!!.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        parcel.writeString(lastCommentId)
        if (refreshTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(refreshTime!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FakeLiveCommentListBean> {
        override fun createFromParcel(parcel: Parcel): FakeLiveCommentListBean {
            return FakeLiveCommentListBean(parcel)
        }

        override fun newArray(size: Int): Array<FakeLiveCommentListBean?> {
            return arrayOfNulls(size)
        }
    }
}
