/*
 * Shows the page opened when a lecture has no learning works. It hides the system bars, wires the
 * back button and reads nothing from its intent. Its only action is closing itself, and every
 * click is also reported to SensorsDataAutoTrackHelper.
 */
package com.garrora.publish.monkeybook.likeread.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkLikereadEmptyActivityBinding
import com.garrora.publish.monkeybook.likeread.vm.LikeReadEmptyViewModel

/**
 *未学习过课程
 */
@Route(path = "/mk/LikeReadEmptyActivity")
class LikeReadEmptyActivity :
    BaseVmActivity<MkLikereadEmptyActivityBinding, LikeReadEmptyViewModel>(), View.OnClickListener {

    override fun getViewBinding(): MkLikereadEmptyActivityBinding {
        return MkLikereadEmptyActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): LikeReadEmptyViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[LikeReadEmptyViewModel::class.java]
    }

    override fun initData() {
        ImmersionBar.with(this, false).hideBar(BarHide.FLAG_HIDE_BAR).init()
        mBinding.ivBack.setOnClickListener(this)
        val layoutParams = mBinding.spaceStatus.layoutParams as ConstraintLayout.LayoutParams
        // The width comes from the status bar height minus 10dp, the same formula used on the
        // detail page.
        layoutParams.width = ScreenUtil.getStatusBarHeight(this) - ScreenUtil.dip2px(10f)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //回退
            R.id.iv_back -> {
                this.finish()
            }
        }
        // Runs after the when block, so clicks on any view are reported, including views with no
        // matching id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onPrepareIntent(intent: Intent) {
    }
}
