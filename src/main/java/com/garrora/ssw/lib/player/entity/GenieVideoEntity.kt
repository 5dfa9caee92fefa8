/*
 * Pairs a list of video details with a search result and writes them to a Parcel as a
 * count-prefixed list followed by the result. Each VideoDetail and the GenieResultEntity parcel
 * themselves through their own writeToParcel and createFromParcel.
 */
package com.garrora.ssw.lib.player.entity

import android.os.Parcel
import android.os.Parcelable
import com.garrora.ssw.lib.player.data.VideoDetail
import java.util.ArrayList

data class GenieVideoEntity(
    var videos: List<VideoDetail>, val result: GenieResultEntity
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells the reader how many VideoDetail records to consume before it reaches the
        // result, so reading must follow this order.
        parcel.writeInt(videos.size)
        videos.onEach {
            it.writeToParcel(parcel, flags)
        }
        result.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenieVideoEntity> {
        override fun createFromParcel(parcel: Parcel): GenieVideoEntity {
            var list: MutableList<VideoDetail>;
            parcel.readInt().let {
                list = ArrayList(it)
                // map runs over 0 until count in order, so the records are read one after another
                // as written.
                list.addAll((0 until it).map {
                    VideoDetail.createFromParcel(parcel)
                })
            }

            return GenieVideoEntity(
                list, GenieResultEntity.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GenieVideoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
