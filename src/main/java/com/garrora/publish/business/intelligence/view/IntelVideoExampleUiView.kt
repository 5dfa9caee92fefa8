/*
 * Minimal player UI for the example video. It keeps loading and error flags and recomputes the
 * play button's visibility whenever those flags or the player state change. initListener registers
 * a state listener that rewinds and pauses at state 6, so the clip ends parked at its start with
 * the button shown. Most control accessors return null or false because the layout has none of
 * those controls.
 */
package com.garrora.publish.business.intelligence.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.garrora.publish.business.market.databinding.MarketIntelVideoExampleUiViewBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.player.base.BookBasePlayer
import com.garrora.publish.player.base.BookBaseUiView
import com.garrora.publish.player.listener.IBookPlayerListener

/**
 * 视频示例播放Ui
 */
class IntelVideoExampleUiView : BookBaseUiView<MarketIntelVideoExampleUiViewBinding> {

    /**
     * Set and cleared by the loading and error overrides below; while either flag is true, the
     * play button stays hidden whatever the player state.
     */
    private var isLoading = false
    private var isError = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getViewBinding(): MarketIntelVideoExampleUiViewBinding {
        return MarketIntelVideoExampleUiViewBinding.inflate(LayoutInflater.from(context))
    }

    override fun initListener() {
        super.initListener()
        // If the player reference is null or cleared at this point, no listener is added, and the
        // button then reacts only to loading and error changes.
        mPlayer?.get()?.apply {
            addOnStateChangeListener(object:IBookPlayerListener.OnStateChangeListener{
                override fun onStateChange(oldState: Int, newState: Int) {
                    BookLogger.d(TAG, "onStateChange oldState:$oldState newState:$newState")
                    // 播放结束后回到开头并暂停
                    if (newState == BookBasePlayer.STATE_COMPLETED) {
                        mPlayer?.get()?.seekTo(0L)
                        mPlayer?.get()?.pause(false)
                    }
                    updateIvPlayBtnState()
                }
            })
        }
    }

    /**
     * Loading or error hides the button first, then player state 3 hides it, and any other state
     * or no player shows it. For example, paused with no error shows the button, while an error
     * during state 3 hides it.
     */
    private fun updateIvPlayBtnState() {
        val isPlaying = mPlayer?.get()?.isState(BookBasePlayer.STATE_PLAYING)
        if (isLoading || isError) {
            mBinding?.ivPlay?.visibility = View.GONE
        } else if (isPlaying == true) {
            mBinding?.ivPlay?.visibility = View.GONE
        } else {
            mBinding?.ivPlay?.visibility = View.VISIBLE
        }
    }

    /**
     * Each show/hide override calls the base first, then sets its flag before recomputing, so the
     * check always sees the new flag.
     */
    override fun showLoadingView(loadingMode: Int, loadingText: String?) {
        super.showLoadingView(loadingMode, loadingText)
        isLoading = true
        updateIvPlayBtnState()
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
        isLoading = false
        updateIvPlayBtnState()
    }

    override fun showErrorView(errorText: String?) {
        super.showErrorView(errorText)
        isError = true
        updateIvPlayBtnState()
    }

    override fun hideErrorView() {
        super.hideErrorView()
        isError = false
        updateIvPlayBtnState()
    }

    override fun getBackView(): View? {
        return mBinding?.ivClose
    }

    //空实现，没有相关功能的UI
    override fun getStartIv(): ImageView? {
        return null
    }

    //空实现，没有相关功能的UI
    override fun getCurrentTimeTv(): TextView? {
        return null
    }

    //空实现，没有相关功能的UI
    override fun getTotalTimeTv(): TextView? {
        return null
    }

    //空实现，没有相关功能的UI
    override fun getSpeedTv(): TextView? {
        return null
    }

    //空实现，没有相关功能的UI
    override fun getSeekBar(): SeekBar? {
        return null
    }
    //空实现，没有相关功能的UI
    override fun getDefinitionTv(): TextView? {
        return null
    }

    //空实现，没有相关功能的UI
    override fun hideUi() {
    }

    //空实现，没有相关功能的UI
    override fun showUi() {
    }

    //空实现，没有相关功能的UI
    override fun isUiShowing(): Boolean {
        return false
    }

    //老老实实开启手势功能
    override fun isNeedGestureView(): Boolean {
        return true
    }

    //空实现，没有相关功能的UI
    override fun isUiHide(): Boolean {
        return false;
    }

    override fun onGestureVolume(volume: Int, level: Int) {

    }

    override fun onGestureDoubleTap() {
    }

    /**
     * Calls switchPlayerState with false; any resulting state change reaches updateIvPlayBtnState
     * through the listener added in initListener.
     */
    override fun onGestureSingleTap() {
        mPlayer?.get()?.switchPlayerState(false)
    }

    companion object {
        private const val TAG = "IntelVideoExampleUiView"
    }
}
