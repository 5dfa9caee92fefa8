/*
 * One difficulty level with its descriptive text and its list of layers.
 */
package com.garrora.publish.monkeybook.main.bean

data class Difficulty(
    var difficulty: String,
    var difficulty_desc: String,
    var difficulty_title: String,
    var layer_list: List<Layer>,
)
