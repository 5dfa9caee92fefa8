/*
 * Holds one video's parsed fields, its playback position and its event points, and sorts the valid
 * points by type into separate lists. The class is parcelled by hand: writeToParcel writes every
 * field in a fixed order and Creator.createFromParcel reads them back in the same order, so the
 * two must always change together. initEventList fills the type lists once, guarded by hasInit.
 * hasInit travels through the parcel with the filled lists, so a restored object is not filled a
 * second time.
 */
package com.garrora.publish.business.live.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * validVideoPointList is the source that initEventList and every obtain method read; it is
 * parcelled without per-item null flags, so it must not hold nulls.
 */
data class FakeLiveVideoBean(
    var id: String? = null,

    @SerializedName("video_fid")
    var fid: String? = null,


    @SerializedName("video_name")
    var name: String? = null,

    @SerializedName("live_video_point")
    var liveVideoPointList: MutableList<FakeLiveEventBean?>? = null,

    var validVideoPointList: MutableList<FakeLiveEventBean> = mutableListOf(),

    var hasInit: Boolean = false, //初始化过{@link #initEventList }

    var roomId: String? = null, //关联直播间
    var parentPosition: Int = 0,
    var position: Int = 0,
    var tag: String = "",

    var totalDuration: Long = 0L, //总时长
    var currentDuration: Long = 0L, //当前时长

    var startTime: Long = 0L,

    var dotEventList: MutableList<FakeLiveEventBean> = mutableListOf(),
    var goodEventList: MutableList<FakeLiveEventBean> = mutableListOf(), //商品
    var couponEventList: MutableList<FakeLiveEventBean> = mutableListOf(), //优惠券
    var highLightEventList: MutableList<FakeLiveEventBean> = mutableListOf(), //高能时刻

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FakeLiveVideoBean> = Creator()
    }

    class Creator : Parcelable.Creator<FakeLiveVideoBean> {
        override fun createFromParcel(parcel: Parcel): FakeLiveVideoBean {
            val id = parcel.readString()
            val fid = parcel.readString()
            val name = parcel.readString()
            // The nullable list is read as a presence flag, then a size, then a flag before each
            // item; for example [a, null] is read as 1, 2, 1, a's fields, 0.
            val liveVideoPointList: MutableList<FakeLiveEventBean?>? =
                if (parcel.readInt() != 0) {
                    MutableList(parcel.readInt()) {
                        if (parcel.readInt() == 0) null else FakeLiveEventBean.CREATOR.createFromParcel(parcel)
                    }
                } else null

            // Non-null lists carry only a size followed by the items, with no per-item flags.
            val validVideoPointList = MutableList(parcel.readInt()) {
                FakeLiveEventBean.CREATOR.createFromParcel(parcel)
            }
            val hasInit = parcel.readInt() != 0
            val roomId = parcel.readString()
            val parentPosition = parcel.readInt()
            val position = parcel.readInt()
            // writeToParcel writes tag from a non-null String, so this read is non-null as long as
            // the read order matches the write order.
            val tag = parcel.readString()!!
            val totalDuration = parcel.readLong()
            val currentDuration = parcel.readLong()
            val startTime = parcel.readLong()
            val dotEventList = MutableList(parcel.readInt()) {
                FakeLiveEventBean.CREATOR.createFromParcel(parcel)
            }
            val goodEventList = MutableList(parcel.readInt()) {
                FakeLiveEventBean.CREATOR.createFromParcel(parcel)
            }
            val couponEventList = MutableList(parcel.readInt()) {
                FakeLiveEventBean.CREATOR.createFromParcel(parcel)
            }
            val highLightEventList = MutableList(parcel.readInt()) {
                FakeLiveEventBean.CREATOR.createFromParcel(parcel)
            }
            return FakeLiveVideoBean(
                id,
                fid,
                name,
                liveVideoPointList,
                validVideoPointList,
                hasInit,
                roomId,
                parentPosition,
                position,
                tag,
                totalDuration,
                currentDuration,
                startTime,
                dotEventList,
                goodEventList,
                couponEventList,
                highLightEventList
            )
        }

        override fun newArray(size: Int): Array<FakeLiveVideoBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Resets currentDuration to 0 when it falls outside [0, totalDuration); for example, with
     * totalDuration 60000 a value of 60000 or -5 becomes 0. When totalDuration is 0, every value
     * resets. apply returns this object, so calls can be chained.
     */
    fun checkCurrentDuration() = this.apply {
        if (currentDuration < 0 || currentDuration >= totalDuration) {
            currentDuration = 0
        }
    }

    /**
     * The first call sorts the points into lists: type "1" goes to goods and dot, "2" goes to
     * coupon and dot, and "3" goes to highlight only. Other types are skipped. Later calls leave
     * the lists alone and so add no duplicates. Every call clears hasShow on all valid points.
     */
    fun initEventList() {
        if (!hasInit) {
            validVideoPointList.forEach {
                when (it.eventType) {
                    "1" -> {
                        goodEventList.add(it)
                        dotEventList.add(it)
                    }
                    "2" -> {
                        couponEventList.add(it)
                        dotEventList.add(it)
                    }
                    "3" -> {
                        highLightEventList.add(it)
                    }
                }
            }
            hasInit = true
        }
        validVideoPointList.forEach { it.hasShow = false }
    }

    /**
     * These filters run fresh on each call over validVideoPointList and do not depend on hasInit,
     * so they return results even before initEventList runs.
     */
    fun obtainHighLightList() = validVideoPointList.filter { it.eventType == "3" }

    fun obtainCouponList() = validVideoPointList.filter { it.eventType == "2" }

    fun obtainGoodsList() = validVideoPointList.filter { it.eventType == "1" }

    fun obtainGoodsAndCouponList() = validVideoPointList.filter { it.eventType == "1" || it.eventType == "2" }



    /**
     * return 0 if no other special representation schemes.
     */
    override fun describeContents() = 0

    /**
     * Writes each field in the same order Creator reads it. The Boolean is written as 1 or 0, and
     * each list is written as a count followed by its items.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(fid)
        writeString(name)
        // The nullable list is written as 0 when absent. Otherwise it is written as 1, then the
        // size, then a 0 or 1 flag before each item.
        if (liveVideoPointList == null) writeInt(0) else {
            writeInt(1)
            writeInt(liveVideoPointList!!.size)
            liveVideoPointList!!.forEach {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
        }

        writeInt(validVideoPointList.size)
        validVideoPointList.forEach { it.writeToParcel(out, flags) }

        writeInt(if (hasInit) 1 else 0)
        writeString(roomId)
        writeInt(parentPosition)
        writeInt(position)
        writeString(tag)
        writeLong(totalDuration)
        writeLong(currentDuration)
        writeLong(startTime)

        writeInt(dotEventList.size)
        dotEventList.forEach { it.writeToParcel(out, flags) }

        writeInt(goodEventList.size)
        goodEventList.forEach { it.writeToParcel(out, flags) }

        writeInt(couponEventList.size)
        couponEventList.forEach { it.writeToParcel(out, flags) }

        writeInt(highLightEventList.size)
        highLightEventList.forEach { it.writeToParcel(out, flags) }
    }
}
