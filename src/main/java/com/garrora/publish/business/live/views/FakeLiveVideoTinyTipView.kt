/*
 * Tip overlay for the tiny player that only toggles two groups, loading and retry, on top of
 * BaseTipView. Tip texts and mode passed in are ignored. Tapping retry calls retryPlay and records
 * the click through the Sensors analytics helper.
 */
package com.garrora.publish.business.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.business.market.databinding.MarketLiveFakeVideoTinyTipViewBinding
import com.garrora.publish.player.base.BaseTipView

class FakeLiveVideoTinyTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseTipView<MarketLiveFakeVideoTinyTipViewBinding>(context, attrs, defStyleAttr) {

    override fun getViewBinding(inflater: LayoutInflater): MarketLiveFakeVideoTinyTipViewBinding {
        // Inflates with this view as the parent and attaches at once.
        return MarketLiveFakeVideoTinyTipViewBinding.inflate(inflater, this, true)
    }

    override fun initView() {
        mBinding?.tvRetry?.setOnClickListener {
            retryPlay()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun showLoading(text: String?) {
        mBinding?.groupLoadingLive?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        mBinding?.groupLoadingLive?.visibility = View.GONE
    }

    /**
     * tipText, rightText and tipMode are not used; only the retry group's visibility changes.
     */
    override fun showError(tipText: String?, rightText: String?, tipMode: Int) {
        mBinding?.groupRetryLive?.visibility = View.VISIBLE
    }

    override fun hideError() {
        mBinding?.groupRetryLive?.visibility = View.GONE
    }

    override fun release() {
        // Hides the loading group before the base release runs.
        mBinding?.groupLoadingLive?.visibility = View.GONE
        super.release()
    }
}
