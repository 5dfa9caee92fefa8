/*
 * Holds an exam type's display name and id, parsed from JSON.
 */
package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

data class HomePagerZoneType(
    @SerializedName("exam_type_name")
    var name: String? = null,
    @SerializedName("exam_type_id")
    var id: String? = null
)
