/*
 * Holds a video's cover URL, URL and fid as read by Gson, and counts it playable only when fid is
 * non-empty.
 */
package com.garrora.publish.business.market.recommend

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("cover_url")
    var cover_url: String? = "",

    @SerializedName("video_url")
    var url: String? = "",

    @SerializedName("video_fid")
    var fid: String? = ""

) {
    val isCanPlay: Boolean
        get() = !TextUtils.isEmpty(fid)
}
