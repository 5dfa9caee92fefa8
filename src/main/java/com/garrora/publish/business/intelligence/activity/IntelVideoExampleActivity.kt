/*
 * Plays an example video in a full-window player frame, using a URL read from cloud configuration.
 * initData stretches the window, styles the frame, reads the URL and starts playback only when it
 * is non-null and non-empty. playPsVideo lazily creates the UI view, builds a player bean with the
 * URL as both source and tag, and hands it to PlayerLiteManager. The pause, resume and destroy
 * overrides pass that same bean back to the manager, so playerBean is the one piece of state
 * linking setup to the lifecycle.
 */
package com.garrora.publish.business.intelligence.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.garrora.publish.business.intelligence.view.IntelVideoExampleTipView
import com.garrora.publish.business.intelligence.view.IntelVideoExampleUiView
import com.garrora.publish.business.intelligence.viewmodel.IntelVideoHelpViewModel
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MarketIntelVideoExampleActivityBinding
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.player.BookPlayerDataBuilder
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.listener.IPlayerUiCallbackListener
import com.garrora.publish.player.manager.PlayerLiteManager

/**
 * 视频示例
 */
@Route(path = "/xpp/IntelVideoExampleActivity")
class IntelVideoExampleActivity : BaseVmActivity<MarketIntelVideoExampleActivityBinding,IntelVideoHelpViewModel>() {

    /**
     * Stays null when no URL was found, and the lifecycle overrides then pass null to the manager.
     */
    private var playerBean: BookPlayerBean? = null
    private var mVideoView : IntelVideoExampleUiView ? = null
    private var fid:String ? =null

    override fun getViewBinding(): MarketIntelVideoExampleActivityBinding  = MarketIntelVideoExampleActivityBinding.inflate(layoutInflater)

    override fun getViewModel(): IntelVideoHelpViewModel {
       return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(IntelVideoHelpViewModel::class.java)
    }

    private fun playPsVideo(fid:String?){
        initVideoView()
        // The elvis yields a non-null local for withUiView; initVideoView has just filled the
        // field.
        val uiView = mVideoView ?: return
        playerBean =  BookPlayerDataBuilder(this)
            .withRootView(mBinding.flPlayerLayout)
            .withUiView(uiView)
            .withUiViewCallbackListener(object :IPlayerUiCallbackListener{
                // The back control inside the player UI closes the whole activity.
                override fun onBackClick() {
                    finish()
                }
            })
            .withTipView(IntelVideoExampleTipView(this))
            .withUrl(fid)
            .withTag(fid)
            .withAuto(true)
            .withOpenGlRender(true)
            .withPlayerType(1)
            .withModuleType(1)
            .withBusinessType(5)
            .build()

        PlayerLiteManager.getInstance().preparePlayer(playerBean)
    }

    override fun onPause() {
        // Pausing happens before super.onPause, and resuming after super.onResume, so playback
        // runs only while the activity is in the resumed state.
        PlayerLiteManager.getInstance().pausePlayerWithLifecycle(playerBean)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        PlayerLiteManager.getInstance().resumePlayerWithLifecycle(playerBean)
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, while the views it was attached to still
        // exist.
        PlayerLiteManager.getInstance().releasePlayer(playerBean)
        super.onDestroy()
    }

    override fun initData() {
        window.attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        mBinding.flPlayerLayout.setBackgroundResource(R.drawable.video_vp_mini_help_bg)
        // Clips the player frame's children to the outline of the background drawable set just
        // above.
        mBinding.flPlayerLayout.clipToOutline = true

        fid = BookCloudControlManager.getInstance.getPhotoGraphBean()?.url
        fid?.run {
          // Example: a configured URL of "" skips playback, leaving the frame with only its
          // background.
          if (isNotEmpty()) {
               playPsVideo(this)
            }
        }

    }

    private fun initVideoView(){
        // Creates the UI view once, so a repeated playPsVideo call reuses it.
        if (mVideoView ==null){
            mVideoView = IntelVideoExampleUiView(this)
        }
    }

    override fun onPrepareIntent(intent: Intent) {
    }
}
