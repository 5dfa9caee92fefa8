/*
 * Shows scan results as a series of video pages, one fragment per result item that has a video
 * address. The result bean comes from the intent, and the activity finishes if the bean is missing
 * or if no item has a video. initViewPager builds the fragment list once, and changeFragment swaps
 * the visible page into a single container. currentPosition is the shared index that the next and
 * previous buttons move, and the bottom arrow images follow it.
 */
package com.garrora.publish.business.intelligence.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.business.intelligence.bean.IntelPaiPiResultBean
import com.garrora.publish.business.intelligence.fragment.IntelligenceH5ResultFragment
import com.garrora.publish.business.intelligence.track.IntelTrackUtils
import com.garrora.publish.business.intelligence.viewmodel.IntelligenceH5ResultViewMode
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.ActivityIntelligenceH5ResultBinding
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.utils.NoDoubleClickUtils
import com.garrora.publish.framework.utils.ObjectUtils

@Route(path = "/intelligence/IntelligenceH5ResultActivity")
class IntelligenceH5ResultActivity :
    BaseVmActivity<ActivityIntelligenceH5ResultBinding, IntelligenceH5ResultViewMode>(),
    View.OnClickListener {

    private var resultBean: IntelPaiPiResultBean? = null
    /**
     * Index into fragments of the page on screen; it stays within 0 until fragments.size.
     */
    private var currentPosition = 0
    private var pageFrome: String? = null
    /**
     * Filled once by initViewPager, in the same order as the filtered h5 items.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun getViewBinding(): ActivityIntelligenceH5ResultBinding {
        return ActivityIntelligenceH5ResultBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): IntelligenceH5ResultViewMode {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(IntelligenceH5ResultViewMode::class.java)
    }

    override fun onPrepareIntent(intent: Intent) {
        // as? gives null for a missing extra and for one of another type, so both cases end the
        // activity.
        resultBean = intent.getSerializableExtra("key_intel_scan_result") as? IntelPaiPiResultBean
        if (resultBean == null) {
            finish()
            return
        }
        pageFrome = intent.getStringExtra("key_from")
    }

    override fun onResume() {
        super.onResume()
        IntelTrackUtils.exercisesH5ResultShow()
    }

    override fun initData() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColor(R.color.white)
            .init()
        mBinding.apply {
            flIntelH5ResultClose.setOnClickListener(this@IntelligenceH5ResultActivity)
            ivIntelH5ResultClickLast.setOnClickListener(this@IntelligenceH5ResultActivity)
            ivIntelH5ResultClickNext.setOnClickListener(this@IntelligenceH5ResultActivity)
        }
        initViewPager()
    }

    //初始化ViewPager
    private fun initViewPager() {
        // The safe call yields null when h5 is null, and that null goes on to the emptiness check.
        resultBean?.h5?.filter {
            !TextUtils.isEmpty(it.videoUrl)
        }.let {
            if (ObjectUtils.isEmpty(it)) {
                finish()
                return
            }
            // The !! runs only after the emptiness check passes. For example, three items where
            // the second has an empty videoUrl give two fragments, with indexes 0 and 1.
            it!!.forEachIndexed { index, item ->
                IntelligenceH5ResultFragment(index, item).apply {
                    fragments.add(this)
                }
            }
            // With a single page the switch bar is hidden.
            mBinding.clH5ResultSwitchPage.visibility = if (it.size == 1) View.GONE else View.VISIBLE
            changeFragment(currentPosition)
        }

    }

    private fun changeFragment(position: Int) {
        // Every fragment is removed first, and then the chosen one is put into the container, so
        // only one page is ever attached.
        supportFragmentManager.apply {
            beginTransaction().apply {
                for (mFragment in this@IntelligenceH5ResultActivity.fragments) {
                    remove(mFragment)
                }
                replace(R.id.intel_h5_result_vp, this@IntelligenceH5ResultActivity.fragments[position])
                // commitAllowingStateLoss lets the swap go through even after the activity's state
                // has been saved.
                commitAllowingStateLoss()
            }
        }
        changeBottomIndicator(position, fragments.size)
    }

    /**
     * For example, with total 3: position 0 shows a dark last and a light next, position 2 a light
     * last and a dark next, and position 1 both light.
     */
    private fun changeBottomIndicator(position: Int, total: Int) {

        if (total <= 1) {
            mBinding.ivIntelH5ResultPlayLast.setImageResource(R.drawable.icon_intel_h5_video_last_dark)
            mBinding.ivIntelH5ResultPlayNext.setImageResource(R.drawable.icon_intel_h5_video_last_dark)
        } else {
            //第一个
            if (position == 0) {
                mBinding.ivIntelH5ResultPlayLast.setImageResource(R.drawable.icon_intel_h5_video_last_dark)
                mBinding.ivIntelH5ResultPlayNext.setImageResource(R.drawable.icon_intel_h5_video_next_light)
            } else if (position == total - 1) {
                //末尾
                mBinding.ivIntelH5ResultPlayLast.setImageResource(R.drawable.icon_intel_h5_video_last_light)
                mBinding.ivIntelH5ResultPlayNext.setImageResource(R.drawable.icon_intel_h5_video_next_dark)
            } else {
                //中间
                mBinding.ivIntelH5ResultPlayLast.setImageResource(R.drawable.icon_intel_h5_video_last_light)
                mBinding.ivIntelH5ResultPlayNext.setImageResource(R.drawable.icon_intel_h5_video_next_light)
            }
        }
    }

    override fun onClick(view: View?) {
        // Taps that come too soon after the previous one are ignored, so a page can't be skipped
        // twice.
        if (NoDoubleClickUtils.isDoubleClick())
            return
        when (view?.id) {
            R.id.fl_intel_h5_result_close -> finish()
            R.id.iv_intel_H5_result_click_next -> {
                // The bound check keeps the index inside fragments. At position 2 of 3, 3 < 3
                // fails and nothing changes; otherwise the pre-increment updates currentPosition
                // before it is passed on.
                if (currentPosition + 1 < fragments.size) {
                    changeFragment(++currentPosition)
                }
            }
            R.id.iv_intel_H5_result_click_last -> {
                // On the first page the check fails, so the index never goes below 0.
                if (currentPosition - 1 >= 0) {
                    currentPosition -= 1
                    changeFragment(currentPosition)
                }
            }
            else -> {
            }
        }
    }
}
