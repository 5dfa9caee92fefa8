/*
 * Player overlay for goods videos, built on BookBaseUiView, from which it inherits mBinding,
 * mPlayer and mPlayerBean. It supplies only a seek bar, a cover image and a volume toggle. The
 * back, start, time, speed and definition views come back null, and the show and hide hooks are
 * empty. Once the player bean is set, its businessType decides whether the detail group is
 * visible. Only for businessType 2 does the state listener drive the cover and the play icon. A
 * single tap is handed to switchPlayerState(false).
 */
package com.garrora.publish.business.market.goods.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.garrora.publish.business.market.databinding.MarketGoodsVidewUiViewBinding
import com.garrora.publish.common.utils.NoDoubleClickUtils
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.player.base.BookBasePlayer
import com.garrora.publish.player.base.BookBaseUiView
import com.garrora.publish.player.listener.IBookPlayerListener

class GoodsVideoUiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BookBaseUiView<MarketGoodsVidewUiViewBinding>(context, attrs, defStyleAttr) {

    /**
     * The log tag is the runtime class's simple name, so a subclass logs under its own name.
     */
    private val tag = this::class.simpleName!!

    /**
     * Stays 1 unless the player bean carries data, and in that case the detail group is hidden and
     * state changes are ignored.
     */
    private var businessType: Int = 1

    override fun getViewBinding(): MarketGoodsVidewUiViewBinding {
        return MarketGoodsVidewUiViewBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * 初始化布局
     */
    override fun initView() {
        super.initView()
        // Selected means sound on. Each accepted tap flips the selection and sets the volume to 1
        // or 0, and taps that NoDoubleClickUtils flags as repeats are dropped.
        mBinding?.ivVolume?.setOnClickListener {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                it.isSelected = !it.isSelected
                mPlayer?.get()?.setVolume(if (it.isSelected) 1f else 0f)
            }
        }
    }

    override fun initAfterSetPlayerBean() {
        super.initAfterSetPlayerBean()
        mPlayerBean?.get()?.playerDataBean?.let {
            businessType = it.businessType
        }
        BookLogger.i(tag, "businessType:${businessType}")
        when (businessType) {
            2 -> {
                mBinding?.groupDetail?.visibility = VISIBLE
            }
            else -> {
                mBinding?.groupDetail?.visibility = GONE
            }
        }
    }

    /**
     * 获取seekBar 进度条控件
     */
    override fun getSeekBar(): SeekBar? {
        return mBinding?.sbSeekbar
    }

    /**
     * 获取封面
     */
    override fun getCoverImageView(): ImageView? {
        return mBinding?.ivCover
    }

    /**
     * 初始化监听
     */
    override fun initListener() {
        super.initListener()
        // The listener reads businessType on every callback, so a value set later by
        // initAfterSetPlayerBean still takes effect.
        mPlayer?.get()?.addOnStateChangeListener(object : IBookPlayerListener.OnStateChangeListener {
            override fun onStateChange(oldState: Int, newState: Int) {
                BookLogger.d(
                    tag,
                    "onStateChange oldState:${oldState} newState:${newState} businessType:${businessType}"
                )
                if (businessType != 2) {
                    return
                }
                // For state 6 the method returns early, so the play-icon update below does not
                // run: the cover shows, the position goes back to 0 and playback pauses.
                if (newState == BookBasePlayer.STATE_COMPLETED) {
                    //播放完成后回到开头并暂停
                    mBinding?.ivCover?.visibility = VISIBLE
                    mPlayer?.get()?.seekTo(0)
                    mPlayer?.get()?.pause(false)
                    return
                } else if (newState == BookBasePlayer.STATE_PLAYING) {
                    mBinding?.ivCover?.visibility = GONE
                }
                // The play icon is visible only in state 4. Every other state that reaches this
                // line hides it, state 3 included.
                mBinding?.ivPlay?.visibility = if (newState == BookBasePlayer.STATE_PAUSED) {
                    VISIBLE
                } else {
                    GONE
                }
            }
        })
    }

    /**
     * 单击
     */
    override fun onGestureSingleTap() {
        mPlayer?.get()?.switchPlayerState(false)
    }

    /**
     * 双击
     */
    override fun onGestureDoubleTap() {

    }

    /**
     * 返回按钮
     */
    override fun getBackView(): View? {
        return null
    }

    /**
     * 是否显示手势
     */
    override fun isNeedGestureView(): Boolean {
        return true
    }

    /**
     * 音量
     */
    override fun onGestureVolume(volume: Int, per: Int) {

    }

    /**
     * 开始icon
     */
    override fun getStartIv(): ImageView? {
        return null
    }

    /**
     * 是否显示中
     */
    override fun isUiShowing(): Boolean {
        // Reports the UI as never showing, and isUiHide reports it as never hidden, while showUi
        // and hideUi do nothing.
        return false
    }

    /**
     * 显示ui
     */
    override fun showUi() {

    }

    /**
     * 隐藏ui
     */
    override fun hideUi() {

    }

    /**
     * 是否隐藏ui
     */
    override fun isUiHide(): Boolean {
        return false
    }

    override fun getCurrentTimeTv(): TextView? {
        return null
    }

    override fun getTotalTimeTv(): TextView? {
        return null
    }

    override fun getSwitchUiSeconds(): Int {
        return 0
    }

    override fun getSpeedTv(): TextView? {
        return null
    }

    override fun getDefinitionTv(): TextView? {
        return null
    }

}
