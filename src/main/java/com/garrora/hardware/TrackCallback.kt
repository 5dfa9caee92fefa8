/*
 * Lets the host receive tracking events as an event name plus a key-value map.
 */
package com.garrora.hardware

interface TrackCallback {
    fun trackMap(event: String, map: Map<String, Any?>)
}
