/*
 * Shows the compact mine-page title bar with nickname, avatar and a reward slot. The view itself
 * is the click listener for the name and avatar, and a tap opens the user-info edit screen only
 * when the view sits in a ComponentActivity. updateUserInfo refreshes the widgets and also writes
 * the nickname and avatar back into BookUserManager's current user, so later readers of that cache
 * see the same values. setRelatedData, marked as no longer shown, picks Lottie or a still icon for
 * the reward slot and hands Lottie playback to lottiePlay.
 */
package com.garrora.publish.book.mine.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.book.R
import com.garrora.publish.book.databinding.MainMineLittleTitleViewBinding
import com.garrora.publish.business.main.bean.UserRelatedInfo
import com.garrora.publish.common.bean.BookLottieResourceExtension
import com.garrora.publish.common.bean.UserExtendInfo
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.LottieSafeLoader
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.lib.img.ImageLoadingUtil

class MineLittleTitleView : BaseMineView<MainMineLittleTitleViewBinding>, View.OnClickListener {

    /**
     * Initialized only after the base constructor has already run initView, so it is usable from
     * later calls only.
     */
    private val TAG = javaClass.simpleName

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun getViewBinding(inflater: LayoutInflater): MainMineLittleTitleViewBinding {
        return MainMineLittleTitleViewBinding.inflate(inflater, this, true)
    }

    override fun initView() {
        // Listeners are attached through the nullable binding, so a missing binding leaves both
        // views without click handling.
        mBinding?.tvUsernameLittle?.setOnClickListener(this)
        mBinding?.photoAvatarLittle?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        // Both ids lead to the same screen; any other view given this listener falls through with
        // no action.
        if (viewId == R.id.tv_username_little || viewId == R.id.photo_avatar_little) {
            // The is-check guards the cast. In any other context a tap does nothing, with neither
            // navigation nor tracking.
            if (context is ComponentActivity) {
                ARouter.getInstance().build("/user/BookUserInfoEditActivity")
                    .withInt("CONTINUE_JUMP_NEXT_TASK",0)
                    .navigation(context as ComponentActivity, 132)
                CommonAioTrackUtil.myPageClickMeTopProfileTrack()
            }
        }
    }

    fun updateUserInfo(userExtendInfo: UserExtendInfo) {
        mBinding?.tvUsernameLittle?.setText(userExtendInfo.nickname)
        ImageLoadingUtil.loadImg565(context, userExtendInfo.avatarUrl,
            resources.getDrawable(R.drawable.main_default_avatar), resources.getDrawable(R.drawable.main_default_avatar),
            mBinding?.photoAvatarLittle)

        // A null or empty avatarUrl leaves the cached avatar untouched, while the nickname is
        // copied back in every case.
        if (userExtendInfo.avatarUrl != null && userExtendInfo.avatarUrl!!.length > 0) {
            BookUserManager.getInstance().currentUserInfo.avatarUrl = userExtendInfo.avatarUrl
        }
        BookUserManager.getInstance().currentUserInfo.nickname = userExtendInfo.nickname
    }

    /**
     * 不再显示
     */
    @Deprecated("不再显示")
    fun setRelatedData(userRelatedInfo: UserRelatedInfo) {

        // Returns without touching the view unless showStatus is "1", so a reward slot shown
        // earlier keeps its current state.
        val level = userRelatedInfo.level.takeIf { "1" == it.showStatus }?: return

        try {
            // All work is skipped when ActivityUtils.isActive reports the context inactive. Any
            // exception inside is caught and logged with TAG.
            if (ActivityUtils.isActive(context)) {
                if (!TextUtils.isEmpty(level.iconLottie)
                    && BookLottieResourceExtension.forFile(level.iconLottie) == BookLottieResourceExtension.JSON
                    || BookLottieResourceExtension.forFile(level.iconLottie) == BookLottieResourceExtension.ZIP
                ) {

                    // 存在lottie情况，展示lottie
                    mBinding?.myPageRewardLittle?.setVisibility(View.VISIBLE)
                    lottiePlay(level.iconLottie)

                } else if (level.icon != null) {
                    //没有lottie，走图片
                    mBinding?.myPageRewardLittle?.setVisibility(View.VISIBLE)
                    CommonUtil.loadImg(context, level.icon,
                        mBinding?.myPageRewardLittle)
                } else {
                    mBinding?.myPageRewardLittle?.setVisibility(View.GONE)
                }
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "my page reward lottie fail" + e.message)
        }
    }

    private fun lottiePlay(lottieUrl: String) {
        mBinding?.myPageRewardLittle?.let {
            LottieSafeLoader.setSafeFailureListener(it) { result ->
                BookLogger.e(TAG, "my page reward little lottie fail"  + result.message)
            }
            // -1 makes the animation loop indefinitely.
            it.repeatCount = LottieDrawable.INFINITE
            // The URL is also passed as the cache key, so repeated calls with the same URL share
            // one cached composition.
            it.setAnimationFromUrl(lottieUrl, lottieUrl)
        }
    }

}
