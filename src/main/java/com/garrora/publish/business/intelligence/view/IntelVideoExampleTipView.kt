/*
 * Tip overlay for the example video player. It inflates its binding into itself and maps the base
 * tip view's loading and error callbacks onto a loading bar and a retry row. The texts and mode
 * passed in are ignored, and show4gTip is left empty.
 */
package com.garrora.publish.business.intelligence.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.business.market.databinding.MarketIntelVideoExampleTipViewBinding
import com.garrora.publish.player.base.BaseTipView

/**
 * 视频示例提示ui
 */
class IntelVideoExampleTipView : BaseTipView<MarketIntelVideoExampleTipViewBinding> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getViewBinding(inflater: LayoutInflater): MarketIntelVideoExampleTipViewBinding {
        return MarketIntelVideoExampleTipViewBinding.inflate(inflater, this, true)
    }

    override fun show4gTip() {
        // 不显示4g提示
    }

    override fun initView() {
        // Tapping retry asks the base view to replay, then reports the click to the analytics
        // tracker.
        mBinding?.tvRetry?.setOnClickListener {
            retryPlay()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun showLoading(text: String?) {
        mBinding?.loadingBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        mBinding?.loadingBar?.visibility = View.GONE
    }

    /**
     * Only reveals the retry row; tipText, rightText and tipMode are not used.
     */
    override fun showError(tipText: String?, rightText: String?, tipMode: Int) {
        mBinding?.apply {
            llRetry.visibility = View.VISIBLE
        }
    }

    override fun hideError() {
        mBinding?.llRetry?.visibility = View.GONE
    }

    /**
     * Hides the loading bar before the base cleanup so that it is not left visible.
     */
    override fun release() {
        mBinding?.loadingBar?.visibility = View.GONE
        super.release()
    }

    companion object {
        private const val TAG = "IntelVideoExampleTipView"
    }
}
