/*
 * Holds one recommended entry's display data and identifiers, all required and mutable.
 */
package com.garrora.publish.monkeybook.main.bean

data class Recommend(
        var cover_image: String,
        var data_type: String,
        var title: String,
        var type: String,
        var unionid: String,
        var playlist_unionid: String,
        var icon: String,
        var age_range: String)
