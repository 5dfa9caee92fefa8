/*
 * Holds a category's id, its name and its reassignable list of packages.
 */
package com.garrora.hardware.api.model

data class Category(
    val category_id: Long,
    val category_name: String,
    var packages: List<Package>
)
