/*
 * Builds one home-page leads card. It inflates a binding into the given parent, then fills the
 * title, subtitle, up to two extra lines, a cover, a reservation count and up to three avatars
 * from the bean. getRootView returns null until createViewAndRender has run. A tap records a click
 * through HomeTrackUtil and jumps to linkUrl. The button pulses while it has text and isBreath is
 * true, and the pulse stops once the button leaves the window.
 */
package com.garrora.publish.business.home.views

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrora.publish.business.home.bean.HomePageLeadsBean
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MainItemHomepageLeadsBinding
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil

class HomeLeadsView(val context: Context, val parent: ViewGroup, private val leadsBean: HomePageLeadsBean) {

    /**
     * Null until createViewAndRender runs, and breath and renderView return early while it is
     * null.
     */
    private var mBinding :MainItemHomepageLeadsBinding? =null
    fun getRootView() = mBinding?.root
    fun createViewAndRender(isBreath: Boolean = true) {
        // Passing true attaches the inflated root to parent at once, so every call adds another
        // card to parent.
        mBinding = MainItemHomepageLeadsBinding.inflate(LayoutInflater.from(context),parent,true)
        renderView(isBreath)
    }

    /**
     * Created on the first breath call and reused after that; the detach listener below cancels
     * it.
     */
    private var breathAnim: ObjectAnimator? = null

    // Endless pulsing scale animation on the button
    private fun breath() {
        val binding = mBinding ?: return
        binding.tvLeadsBtn.alpha = 1f
        if (breathAnim == null) {
            // Each pass shrinks the button to 96 percent and back over one second. With REVERSE
            // and INFINITE it repeats until cancelled.
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.96f, 1.0f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.96f, 1.0f)
            breathAnim = ObjectAnimator.ofPropertyValuesHolder(binding.tvLeadsBtn,scaleX, scaleY)
        }
        breathAnim?.let {
            it.repeatMode = ObjectAnimator.REVERSE
            it.repeatCount = ObjectAnimator.INFINITE
            it.duration = 1000
            it.start()
        }
    }

    private fun renderView(isBreath: Boolean = true) {
        val binding = mBinding ?: return
        binding.tvLeadsTitle.text = leadsBean?.title
        binding.tvLeadsSubtitle.text = leadsBean?.subTitle
        // Blank entries are removed before indexing, so ["", "a", "b"] shows "a" and then "b".
        // Entries after the second are ignored, and a missing entry leaves its line's text
        // unchanged.
        leadsBean?.extendInfoList?.filter {
            ObjectUtils.isNotEmpty(it)
        }?.let {
            it.size.let { size ->
                if (size > 0){
                    binding.tvLeadExt1.text = it[0]
                }
                if (size > 1){
                    binding.tvLeadExt2.text = it[1]
                }
            }
        }
        leadsBean?.cover?.let {
            if (it.isNotEmpty()) {
                // Asks for the cover at 102 by 136 dp, converted to pixels for this screen.
                ImageLoadingUtil.loadImg(
                    context,
                    CommonUtil.getAliPicUrl(
                        it,
                        ScreenUtil.dip2px(context, 102f),
                        ScreenUtil.dip2px(context, 136f)
                    ), binding.ivLeadsCover
                )
            }
        }

        //预约人数
        DataTransferUtil.stringToInteger(leadsBean.preServe, 0).takeIf { it > 0 }?.let {
            // A count below 10000 is shown as it is. A larger count is divided by 10000 and given
            // the ten-thousand suffix, so 25000 passes 2.5 to getNoMoreThanOneDigits. A value that
            // converts to 0 or less leaves the field unchanged.
            if (it < 10000) {
                binding.tvPreServe.text =
                    context.getString(R.string.man_home_page_leads_preserve_num, it.toString())
            } else {
                binding.tvPreServe.text = context.getString(
                    R.string.man_home_page_leads_preserve_num,
                    DataTransferUtil.getNoMoreThanOneDigits(it.toDouble() / 10000) + "万"
                )
            }
        }
        // Cancels the endless pulse when the button leaves the window, so the animator does not
        // keep running for a view that is off screen.
        binding.tvLeadsBtn.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }
                override fun onViewDetachedFromWindow(v: View) {
                    mBinding?.tvLeadsBtn?.clearAnimation()
                    breathAnim?.cancel()
                }
            })
        leadsBean?.avatarList?.filter {
            ObjectUtils.isNotEmpty(it)
        }?.let {
            // Each avatar slot is shown only when a non-blank URL exists for its position, and is
            // hidden otherwise.
            it.size.let { size ->
                if (size > 0){
                    binding.ivPreSerImg1.visibility = View.VISIBLE
                    ImageLoadingUtil.loadImg(context,  it[0], binding.ivPreSerImg1)
                }else{
                    binding.ivPreSerImg1.visibility = View.GONE
                }
                if (size > 1){
                    binding.ivPreSerImg2.visibility = View.VISIBLE
                    ImageLoadingUtil.loadImg(context,  it[1], binding.ivPreSerImg2)
                }else{
                    binding.ivPreSerImg2.visibility = View.GONE
                }
                if (size > 2){
                    binding.ivPreSerImg3.visibility = View.VISIBLE
                    ImageLoadingUtil.loadImg(context,  it[2], binding.ivPreSerImg3)
                }else{
                    binding.ivPreSerImg3.visibility = View.GONE
                }
            }
        }
        binding.root.setOnClickListener {
            // Tracking and navigation both need a non-empty linkUrl, so a card without one ignores
            // taps.
            if (!leadsBean?.linkUrl.isNullOrEmpty()) {
                HomeTrackUtil.homeLeadsClick(leadsBean)
                leadsBean?.linkUrl?.let { linkUrl: String? ->
                    JumpManager.getInstance().jumpDefault(
                        linkUrl
                    )
                }
            }
        }
        // A null or empty btnText hides the button and never starts the pulse.
        leadsBean?.btnText?.let {
            if (it.isNotEmpty()) {
                binding.tvLeadsBtn.text = leadsBean.btnText

                if (isBreath) {
                    breath()
                }
            } else {
                binding.tvLeadsBtn.visibility = View.GONE
            }
        } ?: kotlin.run {
            binding.tvLeadsBtn.visibility = View.GONE
        }
    }
}
