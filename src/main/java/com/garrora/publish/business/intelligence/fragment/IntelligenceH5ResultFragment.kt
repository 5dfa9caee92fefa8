/*
 * Shows one H5 result page of the intelligent analysis inside a fragment. The page URL comes from
 * the IntelH5 bean given to the two-argument constructor. initData hands that URL, the layout's
 * web view and its status view to a DsWebViewSettingUtil builder. The built helper is kept in
 * webViewSettingUtil and drives the web view through the fragment lifecycle: it is resumed and
 * marked shown in onResume, paused and marked hidden in onPause, and destroyed in onDestroyView.
 */
package com.garrora.publish.business.intelligence.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.garrora.publish.business.intelligence.bean.IntelPaiPiResultBean
import com.garrora.publish.business.intelligence.viewmodel.IntelligenceH5ResultFragmentViewMode
import com.garrora.publish.business.market.databinding.FragmentIntelligenceH5ResultBinding
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil
import com.garrora.publish.common.web.utils.WebJsCallBack

/**
 * Description: 智能解析H5
 */
class IntelligenceH5ResultFragment() :
    BaseVmFragment<FragmentIntelligenceH5ResultBinding, IntelligenceH5ResultFragmentViewMode>(),
    WebJsCallBack {
    private var webViewSettingUtil:DsWebViewSettingUtil? = null
    private var h5Beans: IntelPaiPiResultBean.IntelH5?=null
    private var position = 0

    override fun initData() {
        // With no bean, as after the no-argument constructor, nothing is built, so
        // webViewSettingUtil stays null and every lifecycle hook below does nothing.
        val h5=h5Beans?:return
        val videoUrl = h5.videoUrl
        val foHBinding=mBinding?:return
        //设置背景颜色
        foHBinding.intelAnalyWebView.setBackgroundColor(Color.WHITE)
        //初始化WEB
        webViewSettingUtil=
            DsWebViewSettingUtil.Builder()
                .setContext(activity)
                .setDsWebView(foHBinding.intelAnalyWebView)
                .setTitle(null)
                .setWebJsCallBack(this@IntelligenceH5ResultFragment)
                .setStatusView(foHBinding.intelWebStatusView)
                .setUrl(videoUrl)
                .build()
        // The setting is applied only when initWebView returns a non-null value. Passing false
        // lets the page's media start playing without a user tap.
        webViewSettingUtil?.initWebView()
            ?.settings
            ?.setMediaPlaybackRequiresUserGesture(false)
    }

    /**
     * Delegates to the empty constructor, then stores the page index and the bean that initData
     * reads later.
     */
    constructor(position: Int, h5Beans: IntelPaiPiResultBean.IntelH5) : this() {
        this.position=position
        this.h5Beans=h5Beans
    }

    override val mViewModel: IntelligenceH5ResultFragmentViewMode get() {
        // NewInstanceFactory creates the view model through its no-argument constructor, scoped to
        // this fragment.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(IntelligenceH5ResultFragmentViewMode::class.java)
    }

    override fun getViewBinding(inflater: LayoutInflater,container: ViewGroup?): FragmentIntelligenceH5ResultBinding {
        return FragmentIntelligenceH5ResultBinding.inflate(layoutInflater)
    }

    override fun callWxamp(id: String?, path: String?, mpType: Int) {
    }

    override fun callNativePay(type: Int, no: String?) {
    }

    override fun loadFinish() {
        super.loadFinish()

    }
    override fun onResume() {
        super.onResume()
        webViewSettingUtil?.resumeWebView()
        webViewSettingUtil?.onActivityHideOrShow(true)
    }
    override fun onPause() {
        super.onPause()
        webViewSettingUtil?.pauseWebView()
        webViewSettingUtil?.onActivityHideOrShow(false)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        webViewSettingUtil?.destroyWebView()
    }
}
