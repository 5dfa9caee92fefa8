/*
 * Control layer for the tiny player. It offers none of the base class's standard controls: every
 * view getter returns null and the show and hide hooks do nothing. initData loads the cover image
 * and wires the close and sound buttons. The sound button flips a local volume between 1 and 0 and
 * passes it to volumeSwitchCallback.
 */
package com.garrora.publish.business.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.business.live.bean.FakeLiveBean
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MarketLiveVideoTinyUiViewBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.player.base.BookBaseUiView

class FakeLiveVideoTinyUiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BookBaseUiView<MarketLiveVideoTinyUiViewBinding>(context, attrs, defStyleAttr) {

    private var mFakeLiveBean: FakeLiveBean? = null
    private val logTag = javaClass.simpleName
    var closeTinyViewCallback: (() -> Unit)? = null
    var volumeSwitchCallback: ((Float) -> Unit)? = null

    /**
     * Only ever 1f or 0f; it starts at 1f, so the first sound tap mutes.
     */
    private var volume = 1.0f

    override fun getViewBinding(): MarketLiveVideoTinyUiViewBinding {
        // Inflated without a parent and not attached here.
        return MarketLiveVideoTinyUiViewBinding.inflate(LayoutInflater.from(context))
    }

    override fun showUi() {

    }

    override fun hideUi() {

    }

    override fun isNeedGestureView(): Boolean {
        return false
    }

    /**
     * No back button, time labels, seek bar, speed, definition or start icon, so all getters
     * return null.
     */
    override fun getBackView(): View? {
        return null
    }

    override fun getCurrentTimeTv(): TextView? {
        return null
    }

    override fun getDefinitionTv(): TextView? {
        return null
    }

    override fun getSeekBar(): SeekBar? {
        return null
    }

    override fun getSpeedTv(): TextView? {
        return null
    }

    override fun getStartIv(): ImageView? {
        return null
    }

    override fun getTotalTimeTv(): TextView? {
        return null
    }

    override fun isUiShowing(): Boolean {
        return false
    }

    override fun isUiHide(): Boolean {
        return false
    }

    fun initData(fakeLiveBean: FakeLiveBean?) {
        mFakeLiveBean = fakeLiveBean
        mBinding?.let { binding ->
            fakeLiveBean?.fixedBottomImg?.takeIf { img -> img.isNotEmpty() }?.let {
                ImageLoadingUtil.loadImg565(context, it, 0, 0, true, binding.ivVideoCover)
                // Returning Unit makes the elvis branch run only when no URL is present, whatever
                // loadImg565 returns.
                Unit
            } ?: binding.ivVideoCover.setImageResource(0)

            // Each initData call sets new listeners, replacing earlier ones.
            mBinding?.ivClose?.setOnClickListener {
                closeTinyViewCallback?.let { callback -> callback() }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            mBinding?.ivSoundSwitch?.setOnClickListener {
                BookLogger.d(logTag, "ivSoundSwitch click")
                // For example, volume 1f becomes 0f, the icon shows sound_no, and 0f goes to the
                // callback; the next tap goes back to 1f and sound_yes.
                volume = if(volume == 1f) 0f else 1f
                val resId = if(volume == 1f) R.drawable.market_live_fake_ic_sound_yes else R.drawable.market_live_fake_ic_sound_no
                mBinding?.ivSoundSwitch?.setImageResource(resId)
                volumeSwitchCallback?.let { callback -> callback(volume) }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
