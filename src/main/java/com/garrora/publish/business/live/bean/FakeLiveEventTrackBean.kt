/*
 * Carries an event's id, time, video and room as plain mutable fields with no behaviour.
 */
package com.garrora.publish.business.live.bean

class FakeLiveEventTrackBean(
    var eventId:String? = null,
    var eventTime:Long = 0,
    var videoId:String? = null,
    var roomId:String? = null,
)
