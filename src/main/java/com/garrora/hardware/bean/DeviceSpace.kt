/*
 * Mutable holder for a device's available, occupied and total storage figures.
 */
package com.garrora.hardware.bean

data class DeviceSpace(
    var availableSpace: Long,
    var occupiedSpace: Long,
    var totalSpace: Long
)
