/*
 * Holds the fixed SDK version string reported for non-PB channels.
 */
package com.garrora.publish.framework.hostAbility

interface SdkConstants {
    companion object {
        const val SDK_VERSION = "130"
    }
}
