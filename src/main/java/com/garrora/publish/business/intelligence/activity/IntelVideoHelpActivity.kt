/*
 * Shows one help video full-window, with a close button that finishes the activity. initData reads
 * the video address from the cloud-config photo-graph bean into fid, then builds currentVideoData,
 * the configuration that every BookVideoLiteManager call in this class is keyed by. The lifecycle
 * overrides pause, resume and release playback through that same object. The prepare listener
 * attaches the play/pause click handler once the player exists, and the completion listener brings
 * the cover and controls back when playback ends.
 */
package com.garrora.publish.business.intelligence.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.garrora.publish.business.intelligence.viewmodel.IntelVideoHelpViewModel
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MarketIntelVideoHelpActivityBinding
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.video.player.bean.BookVpMediaInfo
import com.garrora.publish.video.player.control.listener.BookConOnPlayStateClickListener
import com.garrora.publish.video.player.manager.BookVideoLiteManager
import com.garrora.publish.video.player.mini.BookVpMiniVideoPlayer
import com.garrora.publish.video.player.mode.BookVpScaleMode
import java.lang.ref.WeakReference

@Route(path = "/xpp/IntelVideoHelpActivity")
class IntelVideoHelpActivity :
    BaseVmActivity<MarketIntelVideoHelpActivityBinding, IntelVideoHelpViewModel>(),
    View.OnClickListener {

    /**
     * Stays null until initData has run initCurrentVideoData; the manager calls and getVideoPlayer
     * all pass whatever it holds at that moment.
     */
    private var currentVideoData: BookVideoLiteManager.VideoPlayerData? = null
    private var fid: String? = null

    override fun getViewBinding(): MarketIntelVideoHelpActivityBinding {
        return MarketIntelVideoHelpActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): IntelVideoHelpViewModel {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(IntelVideoHelpViewModel::class.java)
    }

    /**
     * Reads fid, so initData must set fid before calling this; a null fid becomes an empty string.
     */
    private fun initCurrentVideoData() {
        currentVideoData =
            BookVideoLiteManager.VideoPlayerData(WeakReference<ViewGroup>(mBinding.flPlayLayout))
                .setModule(1)
                .setBusinessType(3)
                .setUrlType(1)
                .setPlayerType(0)
                .setClickPauseEnable(false)
                .setFid(fid ?: "")
                .setScaleMode(BookVpScaleMode.SCALE_ASPECT_FIT)
                .setBusinessSensorMap(LinkedHashMap())
                .setIsVideoNoWifiPlay(true)
                .setPrepareListener(WeakReference<BookVideoLiteManager.IPrepareListener>(prepareListener))
                .setVideoListener(WeakReference<BookVideoLiteManager.IVideoListener>(completeListener))
    }

    /**
     * Kept as a field because the manager receives it only through a WeakReference; this strong
     * reference keeps the listener alive as long as the activity.
     */
    private val prepareListener: BookVideoLiteManager.IPrepareListener =
        object : BookVideoLiteManager.IPrepareListener {
            override fun onPrepare(bookVpMediaInfo: BookVpMediaInfo?) {
                // Skips the player work once the activity is no longer active, so no view of a
                // closing screen is touched.
                if (ActivityUtils.isActive(this@IntelVideoHelpActivity)) {
                    val videoPlayer: BookVpMiniVideoPlayer? = getVideoPlayer()
                    videoPlayer?.setOnPlayStateClickListener(
                        playStateClickListener)
                }
            }
        }

    /**
     * Also held strongly here for the same WeakReference reason as prepareListener.
     */
    private val completeListener: BookVideoLiteManager.IVideoListener =
        object : BookVideoLiteManager.IVideoListener {
        override fun onCompletion(
            videoPlayerData: BookVideoLiteManager.VideoPlayerData,
            currTime: Long,
            durationTime: Long,
            httpCode: Int,
            httpErrorCode: Int,
        ) {
            if (ActivityUtils.isActive(this@IntelVideoHelpActivity)) {
                val videoPlayer = getVideoPlayer()
                if (videoPlayer != null) {
                    // When playback ends, the cover is hidden and the controls are shown again.
                    videoPlayer.hideCoverView()
                    videoPlayer.controlShowView()
                }
            }
        }
    }

    private val playStateClickListener: BookConOnPlayStateClickListener =
        BookConOnPlayStateClickListener {
            if (ActivityUtils.isActive(this@IntelVideoHelpActivity)) {
                val videoPlayer: BookVpMiniVideoPlayer? = getVideoPlayer()
                // The flag is cleared on every click, so only a click made while playing leaves it
                // true.
                currentVideoData?.setOnClickPause(false)
                if (videoPlayer != null) {
                    // state 3: playing, so this click pauses it
                    if (videoPlayer.getPlayerState() == 3) {
                        currentVideoData?.setOnClickPause(true)
                    }
                }
                // Runs after the flag is set, so the manager can already tell a user pause from
                // any other pause when the state changes.
                videoPlayer?.switchPlayerState()
            }
        }

    override fun onPause() {
        // Pauses before the superclass handles onPause.
        BookVideoLiteManager.getInstance().videoPlayerPause(currentVideoData)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        BookVideoLiteManager.getInstance().videoPlayerResume(currentVideoData)
    }

    override fun onDestroy() {
        // Releases the player tied to currentVideoData before the superclass tears the activity
        // down.
        BookVideoLiteManager.getInstance().videoPlayerRelease(currentVideoData)
        super.onDestroy()
    }

    override fun onPrepareIntent(intent: Intent) {

    }

    override fun initData() {
        val attributes: WindowManager.LayoutParams = window.attributes
        // -1 is the value of WindowManager.LayoutParams.MATCH_PARENT, so the window fills the
        // screen in both directions.
        attributes.width = -1
        attributes.height = -1
        window.attributes = attributes
        val photoGraphBean = BookCloudControlManager.getInstance.getPhotoGraphBean()
        fid = photoGraphBean?.url
        initCurrentVideoData()
        mBinding.ivClose.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_close) {
            finish()
        }
    }

    private fun getVideoPlayer(): BookVpMiniVideoPlayer? {
        return BookVideoLiteManager.getInstance().getVideoPlayer(currentVideoData)
                as BookVpMiniVideoPlayer?
    }
}
