/*
 * Supplies the player's bottom UI layer for a fake live stream as a static image with no playback
 * controls. initData keeps the bean and shows its fixedBottomImg, or clears the image when there
 * is none. Every control getter returns null and the show and hide methods do nothing, so there
 * are no time, seek, speed, definition, back or start views to drive. The UI reports itself as
 * neither showing nor hidden.
 */
package com.garrora.publish.business.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.garrora.publish.business.live.bean.FakeLiveBean
import com.garrora.publish.business.market.databinding.MarketLiveVideoUiViewBinding
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.player.base.BookBaseUiView

class FakeLiveVideoUiView : BookBaseUiView<MarketLiveVideoUiViewBinding> {
    private val logTag: String = javaClass.simpleName

    private var mFakeLiveBean: FakeLiveBean? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun initData(fakeLiveBean: FakeLiveBean?) {
        this.mFakeLiveBean = fakeLiveBean
        // Before the binding exists nothing is loaded, though the bean is still stored.
        mBinding?.let { binding ->
            val img = fakeLiveBean?.fixedBottomImg
            if (!img.isNullOrEmpty()) {
                ImageLoadingUtil.loadImg565(context, img, 0, 0, true, binding.ivVideoCover)
            } else {
                // Resource id 0 clears any image left over from an earlier bean, including when
                // the bean itself is null.
                binding.ivVideoCover.setImageResource(0)
            }
        }
    }

    override fun isNeedGestureView(): Boolean {
        return false
    }

    override fun getViewBinding(): MarketLiveVideoUiViewBinding {
        // The binding is inflated without a parent, unlike the tip view, which attaches its
        // binding to itself.
        return MarketLiveVideoUiViewBinding.inflate(LayoutInflater.from(context))
    }

    //----------------------底层UI开始----------------------

    override fun getCurrentTimeTv(): TextView? {
        return null
    }

    override fun getSeekBar(): SeekBar? {
        return null
    }

    override fun getTotalTimeTv(): TextView? {
        return null
    }

    override fun getSpeedTv(): TextView? {
        return null
    }

    override fun getDefinitionTv(): TextView? {
        return null
    }

    override fun getBackView(): View? {
        return null
    }

    override fun getStartIv(): ImageView? {
        return null
    }

    //----------------------底层UI结束----------------------

    override fun showUi() {
    }

    override fun hideUi() {
    }

    override fun isUiShowing(): Boolean {
        return false
    }

    override fun isUiHide(): Boolean {
        return false
    }
}
