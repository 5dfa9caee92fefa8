/*
 * Mutable holder pairing a device's identity with its total and available storage.
 */
package com.garrora.hardware.bean

data class DeviceInfo(
    var model: String,
    var version: String,
    var name: String,
    var id: Long,
    var totalSpace: Long,
    var availableSpace: Long

)
