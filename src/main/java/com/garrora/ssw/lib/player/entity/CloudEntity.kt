/*
 * Carries the remote player config, a per-subject switch map and an error-book flag. It writes
 * itself to a Parcel by hand, and CREATOR reads the fields back in the same order.
 */
package com.garrora.ssw.lib.player.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class CloudEntity(
    val subject_switch: Map<String, Int>? = null,
  val err_book_enable:Int = 0
) :Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A leading 0 or 1 marks whether the map is null, so a null map and an empty one stay
    // distinct. The size and the key/value pairs follow, then the flag.
    if (subject_switch == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(subject_switch.size)
      subject_switch.onEach { (key, value) ->
        parcel.writeString(key)
        parcel.writeInt(value)
      }
    }
    parcel.writeInt(err_book_enable)
  }

  companion object CREATOR : Parcelable.Creator<CloudEntity> {
    override fun createFromParcel(parcel: Parcel): CloudEntity {
      val map = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        // LinkedHashMap keeps the pairs in the order they were written.
        LinkedHashMap<String, Int>(size).apply {
          repeat(size) {
            // Keys are asserted non-null, so a null string in the parcel throws here.
            this[parcel.readString()!!] = parcel.readInt()
          }
        }
      }
      return CloudEntity(map, parcel.readInt())
    }

    override fun newArray(size: Int): Array<CloudEntity?> {
      return arrayOfNulls(size)
    }
  }

}
