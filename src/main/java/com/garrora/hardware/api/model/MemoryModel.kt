/*
 * Holds an optional list of packages that is null unless supplied.
 */
package com.garrora.hardware.api.model

data class MemoryModel(var packages: List<Package>? = null)
