/*
 * Describes one tag on a home-page zone; every field is nullable and read from a snake_case JSON
 * key.
 */
package com.garrora.publish.business.home.bean

import com.google.gson.annotations.SerializedName

data class HomePageZoneFlag(
    @SerializedName("tag_key") var key: String? = null,
    @SerializedName("tag_id") var id: String? = null,
    @SerializedName("tag_name") var name: String? = null,
)
