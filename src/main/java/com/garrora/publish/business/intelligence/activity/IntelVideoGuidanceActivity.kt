/*
 * Shows a guide page to users without rights, filled from a JSON configuration stored in the
 * shared data store. initData logs the page view, parses the JSON stored under one key in store 1
 * into a guide bean, and copies its description, image, button text and jump URL into fields.
 * mBindingData then shows those fields, using string and drawable resources when a field is null.
 * Tapping the button logs a click, jumps either to the default goods URL (no bean) or to the
 * bean's URL (when non-empty), and always closes the page.
 */
package com.garrora.publish.business.intelligence.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.garrora.publish.business.intelligence.bean.IntelligenceMemberConfigureGuidePage
import com.garrora.publish.business.intelligence.track.IntelVideoTrack
import com.garrora.publish.business.intelligence.viewmodel.IntelVideoGuidanceViewModel
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.ActivityIntelVideoGuidanceBinding
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.dialog.CommonLoadingDialog
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.lib.img.ImageLoadingUtil

@Route(path = "/intelligence/IntelVideoGuidanceActivity")
class IntelVideoGuidanceActivity : BaseVmActivity<ActivityIntelVideoGuidanceBinding, IntelVideoGuidanceViewModel>() {

    /**
     * Starts empty rather than null, so the TextUtils.isEmpty check in the click handler covers
     * both an absent bean field and an empty one.
     */
    private var url = ""
    private var descTxt: String? = null
    private var img: String? = null
    private var btnTxt: String? = null
    private var loadingDialog: CommonLoadingDialog? = null

    /**
     * Kept so the click handler can tell a missing configuration (null) from one that merely has
     * no jump URL.
     */
    private var guidePageBean: IntelligenceMemberConfigureGuidePage? = null

    override fun getViewBinding(): ActivityIntelVideoGuidanceBinding {
        return ActivityIntelVideoGuidanceBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): IntelVideoGuidanceViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(IntelVideoGuidanceViewModel::class.java)
    }

    override fun initData() {
        IntelVideoTrack.xppGuidePageShow()
        val jsonData = BookShareDataManager.getInstance()
            .getString("intel_no_rights_guide_page_third", "", 1)
        // A null stored value leaves guidePageBean null, which later routes the button to the
        // default goods URL.
        guidePageBean = jsonData?.let { GsonUtil.getInstance().fromJson(it, IntelligenceMemberConfigureGuidePage::class.java) }
        guidePageBean?.run {
            this@IntelVideoGuidanceActivity.descTxt = this.descTxt
            this@IntelVideoGuidanceActivity.img = this.imgUrl
            this@IntelVideoGuidanceActivity.btnTxt = this.btnTxt
            // A null jumpUrl becomes "", so the button then closes the page without jumping.
            this@IntelVideoGuidanceActivity.url = this.jumpUrl ?: ""
        }
        // Must run after the fields are copied; otherwise every view would show its fallback
        // value.
        mBindingData()
    }

    private fun mBindingData() {
        mBinding.apply {
            viewBack.setOnClickListener {
                finish()
            }

            // Falls back to a string resource only when descTxt is null; an empty description is
            // shown as empty.
            videoGuidanceTitle.text = descTxt ?: getString(R.string.intel_no_try_see)
            // The same drawable is passed for both resource arguments, so the page shows that
            // image whenever no configured one is displayed.
            ImageLoadingUtil.loadImg(
                this@IntelVideoGuidanceActivity, img, R.drawable.video_guidance_ears,
                R.drawable.video_guidance_ears, videoGuidanceImg
            )
            videoGuidanceTx.text = btnTxt ?: getString(R.string.intel_instant_account_setup)

            videoGuidanceTx.setOnClickListener {
                IntelVideoTrack.xppGuidePageClick()
                // Three outcomes: no bean jumps to the cloud goods URL, a bean with a URL jumps
                // there, and a bean without one jumps nowhere.
                if (guidePageBean == null) {
                    // 获取失败引导页，使用默认跳转连接
                    JumpManager.getInstance().jumpDefault(BookCloudControlManager.getInstance.getGoodsDetailUrl())
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        // 引导页 按钮 跳转
                        JumpManager.getInstance().jumpDefault(url)
                    }
                }
                // Runs in every branch, so the guide page never stays open after the button is
                // tapped.
                finish()
            }

        }
    }

    private fun showLoadingView() {
        // Created lazily on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialog(this, false, true, getString(R.string.common_lottie_loading))
        }
        loadingDialog?.showDialog()
    }

    private fun hideLoading() {
        loadingDialog?.dismissDialog()
    }

    override fun finish() {
        // The loading dialog is dismissed before super.finish so it does not outlive the closing
        // window.
        hideLoading()
        super.finish()
    }

    override fun onPrepareIntent(intent: Intent) {
    }

}
