/*
 * Binds each home navigation entry into a grid cell whose width is one fifth of the screen width
 * minus 24dp. The icon plays as a looping Lottie animation fetched from the icon URL when that
 * URL's extension is JSON or ZIP. Any other icon URL is loaded as an ordinary image instead. A
 * failed animation download is logged and replaced by the same color resource the image loader
 * uses as its placeholder and error image, and the entry name is set underneath.
 */
package com.garrora.publish.business.home.adapter

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.home.bean.HomePageNavigationItemBean
import com.garrora.publish.business.home.business.BookAdCoverWork
import com.garrora.publish.business.market.R
import com.garrora.publish.common.bean.BookLottieResourceExtension
import com.garrora.publish.common.utils.LottieSafeLoader
import com.garrora.publish.common.utils.MD5Util
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import androidx.core.content.ContextCompat

class HomeItemNavigationAdapter(layoutResId: Int) :
    BaseQuickAdapter<HomePageNavigationItemBean, BaseViewHolder>(
        layoutResId
    ) {
    override fun convert(helper: BaseViewHolder, item: HomePageNavigationItemBean?) {
        val layout = helper.getView<ConstraintLayout>(R.id.cl_home_item_navigation)
        var layoutParams = layout.layoutParams as RecyclerView.LayoutParams
        // Worked example: on a 1080px-wide screen at density 3, 24dp is 72px, so each cell is
        // (1080 - 72) / 5 = 201px wide. Integer division drops any remainder.
        layoutParams.width = (ScreenUtil.getScreenWidth(mContext).minus(ScreenUtil.dip2px(mContext, 24f))) / 5
        layout.layoutParams = layoutParams

        val imageView = helper.getView<LottieAnimationView>(R.id.iv_home_navigation_icon)

        // The repeat mode is set before the branch is chosen, so every animation loaded below
        // loops without end.
        imageView.repeatCount = LottieDrawable.INFINITE
        // A null or empty icon fails the first check and goes to the image loader branch. So does
        // a URL whose extension is neither JSON nor ZIP.
        if (!TextUtils.isEmpty(item?.icon) && listOf(
                BookLottieResourceExtension.JSON,
                BookLottieResourceExtension.ZIP
            ).contains(
                BookLottieResourceExtension.forFile(item?.icon)
            )
        ) {
            // The listener is attached before the load starts so that a failure of this request
            // reaches it. The captured item lets the log line name the URL that failed.
            LottieSafeLoader.setSafeFailureListener(imageView) {
                BookLogger.d(BookAdCoverWork.TAG, "金刚区lottie 下载失败${item?.icon},${it?.message}")
                imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.color.common_color_F6F7F7))
            };
            // The MD5 of the URL is passed as Lottie's cache key, so the same icon URL across rows
            // and rebinds resolves to one cached composition.
            imageView.setAnimationFromUrl(item?.icon, MD5Util.getMD5Str(item?.icon))
        } else {
            ImageLoadingUtil.loadImg(mContext, item?.icon, R.color.common_color_F6F7F7, R.color.common_color_F6F7F7, imageView)
        }
        helper.setText(R.id.iv_home_navigation_name, item?.name)
    }
}
