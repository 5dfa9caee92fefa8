/*
 * Implements the player's AudioTrackListener by forwarding each playback and click event to the
 * tracking utilities. AudioTrackUtil receives play counts, errors, first-frame timing, the
 * end-of-play event and control clicks. XTTrackUtil receives the operation-document show and click
 * events. The class holds no state, so its methods can be called in any order and as often as the
 * player likes.
 */
package com.garrora.publish.monkeybook.listener

import com.garrora.publish.monkeybook.track.AudioTrackUtil
import com.garrora.publish.monkeybook.track.XTTrackUtil
import com.garrora.publish.video.exo.player.AudioTrackListener

class MkAudioTrackListener : AudioTrackListener {

    override fun audioPlayAllCount() {
        AudioTrackUtil.audioPlayAllCount()
    }

    override fun audioPlayErrorCount(
        playUrl: String,
        errorType: String,
        errorMsg: String
    ) {
        AudioTrackUtil.audioPlayErrorCount(playUrl, errorType, errorMsg)
    }

    override fun audioPlayFirstTime(
        playUrl: String,
        audio_duration: Long,
        firstFrameTime: Long
    ) {
        AudioTrackUtil.audioPlayFirstTime(playUrl, audio_duration, firstFrameTime)
    }

    override fun hmkPvAudioDisPlayBlankBlank(
        column_id: String,
        content_id: String,
        pageFrom: String,
        come_source: String
    ) {
        // The caller's pageFrom is passed through, and the fixed label "熏听竖版" is inserted before
        // come_source, so callers cannot choose that argument.
        AudioTrackUtil.hmkPvAudioDisPlayBlankBlank(
            column_id,
            content_id,
            pageFrom,
            "熏听竖版",
            come_source
        )
    }

    override fun hmkShowAudioTimeEnd(
        column_id: String,
        content_id: String,
        content_name: String,
        totalduration: Long,
        duration: Long,
        status: String,
        speed: Float
    ) {
        // The same fixed label is appended as the last argument, after speed.
        AudioTrackUtil.hmkShowAudioTimeEnd(
            column_id,
            content_id,
            content_name,
            totalduration,
            duration,
            status,
            speed,
            "熏听竖版"
        )
    }

    override fun hmkClickAudioRetreat() {
        AudioTrackUtil.hmkClickAudioRetreat()
    }

    override fun hmkClickAudioAdvance() {
        AudioTrackUtil.hmkClickAudioAdvance()
    }

    override fun hmkClickAudioLoop(content: String) {
        AudioTrackUtil.hmkClickAudioLoop(content)
    }

    override fun hmkClickAudioSpeed(content: String) {
        AudioTrackUtil.hmkClickAudioSpeed(content)
    }

    override fun clickMusicdisplayMoperationDoc() {
        XTTrackUtil.click_musicdisplay_moperation_doc()
    }

    override fun showMusicdisplayMoperationDoc(
        skuId: String,
        resourceId: String,
        resourceName: String,
        content: String,
        come_source: String
    ) {
        // Nullable values are forwarded exactly as given; no defaults are applied here.
        XTTrackUtil.show_musicdisplay_moperation_doc(skuId, resourceId, resourceName, content,come_source)
    }
}
