/*
 * Describes one splash ad from JSON, with its link, time window, two image URLs and their local
 * file paths.
 */
package com.garrora.publish.business.home.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class SplashAdData {

    var id: String? = null
    var title: String? = null
    @SerializedName("link_url")
    var jumpUrl: String? = null

    /**
     * Start and end times are kept as strings, and both default to "0".
     */
    @SerializedName("start_time")
    var startTime = "0"
    @SerializedName("end_time")
    var endTime = "0"
    /**
     * hotUrl is filled from bottom_img and bottomUrl from show_img.
     */
    @SerializedName("bottom_img")
    var hotUrl: String? = null
    @SerializedName("show_img")
    var bottomUrl: String? = null

    var bottomLocalFile:String? = null
    var hotLocalFile:String? = null
    /**
     * The ad only counts as usable when both image URLs are non-empty.
     */
    fun isLegalUrl(): Boolean {
        return !TextUtils.isEmpty(hotUrl) && !TextUtils.isEmpty(bottomUrl)
    }

    override fun toString(): String {
        return "SplashAdData(id=$id, title=$title, jumpUrl=$jumpUrl, startTime='$startTime', endTime='$endTime', hotUrl=$hotUrl, bottomUrl=$bottomUrl, bottomLocalFile=$bottomLocalFile, hotLocalFile=$hotLocalFile)"
    }


}
