/*
 * Sends audio player analytics events through the shared book tracker. Each method maps to one
 * fixed event name and passes its properties as alternating key and value arguments, or as an
 * empty JSON object when there are none. Null strings are sent as empty strings, so each event
 * always carries all of its keys.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

/**
 * 熏听播放器埋点：播放次数、首帧、错误与播放器按钮点击
 */
object AudioTrackUtil {

    fun audioPlayAllCount() {
        // This event has no properties, so only an empty JSON object is sent.
        BookTrackUtil.track("audio_play_all_count", JSONObject())
    }

    fun audioPlayFirstTime(playUrl: String?, audioDuration: Long, firstFrameTime: Long) {
        // Both durations are sent as the caller's raw longs, with no unit conversion here.
        BookTrackUtil.track("audio_play_first_time", "play_url", playUrl ?: "", "audio_duration", audioDuration, "first_frame_time", firstFrameTime)
    }

    fun audioPlayErrorCount(playUrl: String?, errorType: String?, errorMsg: String?) {
        BookTrackUtil.track("audio_play_error_count", "play_url", playUrl ?: "", "error_type", errorType ?: "", "error_msg", errorMsg ?: "")
    }

    fun hmkPvAudioDisPlayBlankBlank(columnId: String?, contentId: String?, pageFrom: String?, pageType: String?, comeSource: String?) {
        BookTrackUtil.track("hmk_pv_audiodisplay_blank_blank", "column_id", columnId ?: "", "content_id", contentId ?: "",
            "page_from", pageFrom ?: "", "page_type", pageType ?: "", "come_source", comeSource ?: "")
    }

    fun hmkShowAudioTimeEnd(
        columnId: String?, contentId: String?, contentName: String?, totalDuration: Long, duration: Long,
        status: String?, speed: Float, pageType: String?
    ) {
        // speed is widened from Float to Double before sending. Example: 1.25f becomes 1.25.
        BookTrackUtil.track("hmk_show_audio_time_end", "column_id", columnId ?: "", "content_id", contentId ?: "",
            "content_name", contentName ?: "", "total_duration", totalDuration, "duration", duration, "status", status ?: "",
            "speed", speed.toDouble(), "page_type", pageType ?: "")
    }

    fun hmkClickAudioLoop(content: String?) {
        BookTrackUtil.track("hmk_click_audio_loop", "content", content ?: "")
    }

    fun hmkClickAudioRetreat() {
        BookTrackUtil.track("hmk_click_audio_retreat", JSONObject())
    }

    fun hmkClickAudioAdvance() {
        BookTrackUtil.track("hmk_click_audio_advance", JSONObject())
    }

    fun hmkClickAudioSpeed(content: String?) {
        BookTrackUtil.track("hmk_click_audio_speed", "content", content ?: "")
    }
}
