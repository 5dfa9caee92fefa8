/*
 * Gson-mapped service-status flags. Missing keys stay 0, and checkRoleOpen returns true only when
 * use_staus equals 1.
 */
package com.garrora.publish.course.activity.camera.intel.bean

import com.google.gson.annotations.SerializedName

class IntelligenceUserRoleBean {
    @SerializedName("user_equit_type")
    var userEquitType = 0

    @SerializedName("is_photo_search")
    var photoSearch = 0

    @SerializedName("is_photo_textbook")
    var photoTextBook = 0

    @SerializedName("use_staus")
    var userStatus = 0

    fun checkRoleOpen(): Boolean = 1 == userStatus
}
