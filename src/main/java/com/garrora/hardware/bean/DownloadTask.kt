/*
 * Tracks one Package download; every field has a default, so DownloadTask() builds an empty,
 * unfinished task.
 */
package com.garrora.hardware.bean

import com.garrora.hardware.api.model.Package

data class DownloadTask(
    var resource: Package? = null,
    var position: Int?=null,
    var progress: Float?=null,
    var isFinish: Boolean = false,
    var tabName: String ?= null,
)
