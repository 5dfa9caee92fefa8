/*
 * Evaluation submission data passed between Android components as a Parcelable. writeToParcel and
 * the nested Creator rely on the same field order, because parcel values are positional and carry
 * no names.
 */
package com.garrora.publish.business.intelligence.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description  提交评价 bean
 */
data class SubmitEvaluateBean(
    var type: Int = 1,//1:整体风格，2:细节描述，3:是否能直接拿去作单
    var module: Int=0,
    var cate:String="1",//系统模块 1 同类题 2 批改 3 拍照讲评 4 在线教辅 7 题库 99其它
    var imageId: String="",
    var resourceId: String="",

    var progress: Int=0,
    var score:String?="",
    var remark:String?="",
    var option: MutableList<String> ?= null,
    @Transient
    var labelString:String?=null
): Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(module)
        parcel.writeString(cate)
        parcel.writeString(imageId)
        parcel.writeString(resourceId)
        parcel.writeInt(progress)
        parcel.writeString(score)
        parcel.writeString(remark)
        parcel.writeStringList(option)
        // labelString is @Transient, so Gson serialization skips it, yet it is still written to
        // the parcel here.
        parcel.writeString(labelString)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubmitEvaluateBean> {
        override fun createFromParcel(parcel: Parcel): SubmitEvaluateBean {
            // Reads use the write order. The !! on cate, imageId and resourceId throws if null was
            // written for any of them.
            return SubmitEvaluateBean(parcel.readInt(),parcel.readInt(),parcel.readString()!!,parcel.readString()!!
                ,parcel.readString()!!,parcel.readInt(),parcel.readString(),parcel.readString(),parcel.createStringArrayList(),parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubmitEvaluateBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitEvaluateBean> = Creator()
    }

}
