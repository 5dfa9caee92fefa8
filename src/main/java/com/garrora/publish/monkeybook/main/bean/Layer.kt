/*
 * Plain holder for one list entry's cover, title texts, difficulty, play total, data type, and its
 * own and playlist union ids.
 */
package com.garrora.publish.monkeybook.main.bean

data class Layer(var cover_image: String,
                 var difficulty: String,
                 var subtitle: String,
                 var title: String,
                 var total_play: Int,
                 var unionid: String,
                 var data_type: String,
                 var playlist_unionid: String)
