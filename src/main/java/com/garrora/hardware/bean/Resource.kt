/*
 * Holds one resource's display fields, size and count totals, status, progress and file list as
 * mutable, nullable values that default to zero or null.
 */
package com.garrora.hardware.bean

import com.garrora.hardware.api.model.FileInfo

data class Resource(
    var name: String? = null,
    var coverUrl: String? = null,
    var url: String? = null,
    var memory: Long? = null,
    var type: Int? = 0,
    var status: Int? = 0,
    var fileCount: Int? = 0,
    var totalSize: Long? = 0,
    var progress: Int? = 0,
    var files: MutableList<FileInfo>? = null,
)
