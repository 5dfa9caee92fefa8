/*
 * Extends IntelCameraResultBean with h5Url and imageId, and builds the page address from both of
 * them.
 */
package com.garrora.publish.business.intelligence.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.garrora.publish.common.network.config.UrlConfig

/**
 * 精讲
 */
class IntelIntensiveTeachingResultBean : IntelCameraResultBean() {
    @SerializedName("h5_url")
    private var h5Url: String? = null

    @SerializedName("image_id")
    var imageId: String? = null
    fun setH5Url(h5Url: String?) {
        this.h5Url = h5Url
    }

    /**
     * Returns an empty string unless both h5Url and imageId are non-empty; otherwise
     * UrlConfig.urlAddValue combines image_id and imageId with h5Url.
     */
    fun getH5Url(): String {
        if (TextUtils.isEmpty(h5Url) || TextUtils.isEmpty(
                imageId
            )
        ) {
            return ""
        }
        return UrlConfig.urlAddValue("image_id", imageId, h5Url)
    }
}
