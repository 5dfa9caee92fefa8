package com.garrora.publish.monkeybook.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

/**
 * 熏听播放器埋点：播放次数、首帧、错误与播放器按钮点击
 */
object AudioTrackUtil {

    fun audioPlayAllCount() {
        BookTrackUtil.track("audio_play_all_count", JSONObject())
    }

    fun audioPlayFirstTime(playUrl: String?, audioDuration: Long, firstFrameTime: Long) {
        val json = JSONObject().apply {
            put("play_url", playUrl ?: "")
            put("audio_duration", audioDuration)
            put("first_frame_time", firstFrameTime)
        }
        BookTrackUtil.track("audio_play_first_time", json)
    }

    fun audioPlayErrorCount(playUrl: String?, errorType: String?, errorMsg: String?) {
        val json = JSONObject().apply {
            put("play_url", playUrl ?: "")
            put("error_type", errorType ?: "")
            put("error_msg", errorMsg ?: "")
        }
        BookTrackUtil.track("audio_play_error_count", json)
    }

    fun hmkPvAudioDisPlayBlankBlank(columnId: String?, contentId: String?, pageFrom: String?, pageType: String?, comeSource: String?) {
        val json = JSONObject().apply {
            put("column_id", columnId ?: "")
            put("content_id", contentId ?: "")
            put("page_from", pageFrom ?: "")
            put("page_type", pageType ?: "")
            put("come_source", comeSource ?: "")
        }
        BookTrackUtil.track("hmk_pv_audiodisplay_blank_blank", json)
    }

    fun hmkShowAudioTimeEnd(
        columnId: String?, contentId: String?, contentName: String?, totalDuration: Long, duration: Long,
        status: String?, speed: Float, pageType: String?
    ) {
        val json = JSONObject().apply {
            put("column_id", columnId ?: "")
            put("content_id", contentId ?: "")
            put("content_name", contentName ?: "")
            put("total_duration", totalDuration)
            put("duration", duration)
            put("status", status ?: "")
            put("speed", speed.toDouble())
            put("page_type", pageType ?: "")
        }
        BookTrackUtil.track("hmk_show_audio_time_end", json)
    }

    fun hmkClickAudioLoop(content: String?) {
        BookTrackUtil.track("hmk_click_audio_loop", JSONObject().put("content", content ?: ""))
    }

    fun hmkClickAudioRetreat() {
        BookTrackUtil.track("hmk_click_audio_retreat", JSONObject())
    }

    fun hmkClickAudioAdvance() {
        BookTrackUtil.track("hmk_click_audio_advance", JSONObject())
    }

    fun hmkClickAudioSpeed(content: String?) {
        BookTrackUtil.track("hmk_click_audio_speed", JSONObject().put("content", content ?: ""))
    }
}
