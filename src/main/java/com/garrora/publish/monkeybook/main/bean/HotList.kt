/*
 * Groups a nullable difficulty_list under a section key and its display title.
 */
package com.garrora.publish.monkeybook.main.bean

data class HotList(var difficulty_list: List<Difficulty>?,
                   var section: String,
                   var section_title: String)
