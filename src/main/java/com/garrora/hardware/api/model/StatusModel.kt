/*
 * Wraps a mutable list of Category entries that callers can edit in place.
 */
package com.garrora.hardware.api.model

data class StatusModel(
    var categories: MutableList<Category>
)
