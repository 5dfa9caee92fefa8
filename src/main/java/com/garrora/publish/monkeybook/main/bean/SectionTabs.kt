/*
 * Wraps a list of SectionTab entries, defaulting to an empty list.
 */
package com.garrora.publish.monkeybook.main.bean

data class SectionTabs(
    val section: List<SectionTab> = emptyList()
)
