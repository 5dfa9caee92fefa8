/*
 * A section with its title and an optional list of difficulty levels.
 */
package com.garrora.publish.monkeybook.main.bean

data class Enlighten(
    var difficulty_list: List<Difficulty>?,
    var section: String,
    var section_title: String,
)
