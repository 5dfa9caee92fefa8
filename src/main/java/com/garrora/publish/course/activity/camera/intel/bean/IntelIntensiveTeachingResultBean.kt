/*
 * Image-search reply holding the h5_url link, which is null when absent.
 */
package com.garrora.publish.course.activity.camera.intel.bean

import com.google.gson.annotations.SerializedName

class IntelIntensiveTeachingResultBean {
    @SerializedName("h5_url")
    var h5Url: String? = null
}
