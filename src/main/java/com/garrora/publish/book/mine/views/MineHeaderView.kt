/*
 * Shows the mine page header with nickname, avatar and a membership badge. At construction it
 * fills the user fields from BookUserManager when the user is not a tourist, and it wires name and
 * avatar taps to the user-info edit screen. Callers later push fresh profile data through
 * updateUserInfo and card-service status through setData. updateLevel drives the reward animation
 * or icon but is marked as no longer shown.
 */
package com.garrora.publish.book.mine.views

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.book.R
import com.garrora.publish.book.databinding.MainMineHeaderViewBinding
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusBean
import com.garrora.publish.business.main.bean.UserRelatedInfo
import com.garrora.publish.common.bean.BookLottieResourceExtension
import com.garrora.publish.common.bean.UserExtendInfo
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.LottieSafeLoader
import com.garrora.publish.common.views.ext.gone
import com.garrora.publish.common.views.ext.visible
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.img.ImageLoadingUtil

/**
 * 新版头部
 */
class MineHeaderView : BaseMineView<MainMineHeaderViewBinding> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr)

    override fun getViewBinding(inflater: LayoutInflater): MainMineHeaderViewBinding {
        return  MainMineHeaderViewBinding.inflate(inflater,this, true)
    }

    override fun initView() {
        // Tourists skip the prefill, so the name and avatar keep whatever the layout shows until
        // updateUserInfo is called.
        if (!BookUserManager.getInstance().isTourist) {//是否登陆
            val bookUserBean = BookUserManager.getInstance().currentUserInfo
            updateUserInfo(bookUserBean)
        }

        // Returns early if no binding was created; the !! uses below rely on this check.
        mBinding?: return
        mBinding!!.tvUsername.let {
            it.setOnClickListener {
                gotoUserInfoPage()
            }
        }

        mBinding!!.photoAvatar.let {
            it.setOnClickListener {
                gotoUserInfoPage()
            }
        }
    }

    // 跳转个人信息页
    private fun gotoUserInfoPage() {
        // The request code 132 is passed with navigation so the result comes back to the hosting
        // Activity. The cast requires this view's context to be an Activity.
        ARouter.getInstance().build("/user/BookUserInfoEditActivity")
            .withInt("CONTINUE_JUMP_NEXT_TASK",0).navigation(context as Activity, 132)
        CommonAioTrackUtil.myPageClickMeTopProfileTrack()
    }

    fun updateUserInfo(userExtendInfo: UserExtendInfo) {
        mBinding?: return
        mBinding!!.tvUsername.setText(userExtendInfo.nickname)
        // main_default_avatar fills both fallback drawable arguments before the target view.
        ImageLoadingUtil.loadImg565(context, userExtendInfo.avatarUrl,
            resources.getDrawable(R.drawable.main_default_avatar, null), resources.getDrawable(R.drawable.main_default_avatar, null),
            mBinding!!.photoAvatar)
    }

    @Deprecated(message = "不再显示")
    fun updateLevel(userRelatedInfo: UserRelatedInfo) {
        mBinding?: return
        // A level counts only when its showStatus is "1"; a missing level or any other status
        // hides the reward view.
        val level = userRelatedInfo.level?.takeIf { "1" == it.showStatus }
        if (level == null) {
            mBinding!!.myPageReward.setVisibility(View.GONE)
            return
        }

        // Lottie is used only for a non-empty iconLottie whose extension forFile maps to JSON or
        // ZIP. Otherwise a non-null icon is loaded as a still image, and with neither the view is
        // hidden.
        if (!TextUtils.isEmpty(level.iconLottie) && (BookLottieResourceExtension.forFile(level.iconLottie) == BookLottieResourceExtension.JSON || BookLottieResourceExtension.forFile(level.iconLottie) == BookLottieResourceExtension.ZIP)) {
            //存在lottie情况，展示lottie
            mBinding!!.myPageReward.setVisibility(View.VISIBLE)
            // The failure listener is set before the load starts, so a failed load is logged with
            // logTag and its message.
            LottieSafeLoader.setSafeFailureListener(mBinding!!.myPageReward) {
                BookLogger.e(logTag, "my page reward little lottie fail"  + it.message)
            }
            // -1 makes the animation loop indefinitely.
            mBinding!!.myPageReward.repeatCount = LottieDrawable.INFINITE
            mBinding!!.myPageReward.setAnimationFromUrl(level.iconLottie)
        } else if (level.icon != null) {
            //没有lottie，走图片
            mBinding!!.myPageReward.setVisibility(View.VISIBLE)
            CommonUtil.loadImg(context, level.icon, mBinding!!.myPageReward)
        } else {
            mBinding!!.myPageReward.setVisibility(View.GONE)
        }
    }

    fun setData(bean: BookMyCardServiceStatusBean?) {
        mBinding?.run {
            // Only the first entry with serviceType "4" matters. remainDays above 0 shows the VIP
            // icon, and 0 or less shows the non-VIP icon; for example, remainDays 3 gives
            // main_mine_vip_icon. A null bean, a null list or no such entry hides ivVip.
            bean?.list?.find { it.serviceType == "4" }?.let {
                if (it.remainDays > 0) {
                    mBinding!!.ivVip.visible()
                    mBinding!!.ivVip.setImageResource(R.drawable.main_mine_vip_icon)
                } else {
                    mBinding!!.ivVip.visible()
                    mBinding!!.ivVip.setImageResource(R.drawable.main_mine_notvip_icon)
                }
            } ?: run {
                ivVip.gone()
            }
        }
    }

    /**
     * 不再显示
     */
    @Deprecated("不再显示")
    fun setIntelligenceVisible(isShowIntelligence: Int) {
    }

}
