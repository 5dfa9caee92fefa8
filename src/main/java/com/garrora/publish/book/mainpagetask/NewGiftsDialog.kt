/*
 * Shows a one-time gift popup for the first user task in a HomePageNewGiftBean, using either an
 * image layout or a product (SKU) layout chosen by popupType. Construction inflates the binding,
 * wires clicks, stores the bean and blocks cancelling; callers then call updateUI, which checks
 * the data, fills one layout and shows the dialog. Results go to the listener's report: negative
 * companion codes for failures or repeat shows, and 0 with task fields after a successful show.
 */
package com.garrora.publish.book.mainpagetask

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import com.garrora.publish.book.R
import com.garrora.publish.book.databinding.MainDialogNewGiftsBinding
import com.garrora.publish.business.home.bean.HomePageNewGiftBean
import com.garrora.publish.common.dialog.BaseCommonAction2Listener
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.FontUtils
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.IResourceReadyListener
import com.garrora.publish.lib.img.ImageLoadingUtil

import java.util.HashMap
import java.util.LinkedHashMap

/**
 * actionListener is nullable, and every callback and report is skipped when it is null.
 */
class NewGiftsDialog(context: Context, bean: HomePageNewGiftBean, private var actionListener: BaseCommonAction2Listener?) :
    BaseDialog(context), View.OnClickListener {
    private lateinit var bind: MainDialogNewGiftsBinding

    private lateinit var mBean: HomePageNewGiftBean
    /**
     * These flags last for one dialog instance and are kept per popup type, so an image show does
     * not block a later SKU show.
     */
    private var isShowSkuOnce = false
    private var isShowImgOnce = false
    private fun initView() {
        bind = MainDialogNewGiftsBinding.inflate(LayoutInflater.from(context))
        setContentView(bind.root)
    }

    private fun registerListener() {
        bind.rootNewGifts.setOnClickListener(this)
        bind.ivNewGiftsClose.setOnClickListener(this)
    }

    /**
     * Only stores the bean; updateUI must be called afterwards to render and show it.
     */
    fun setBean(bean: HomePageNewGiftBean) {
        mBean = bean
    }

    /**
     * Only userTasks[0] is read, both here and in the click and report methods.
     */
    fun updateUI() {
        // 进行数据的全量校验，不合规则直接上报，不显示弹窗
        // 还是图片或者是sku，根据介绍走不同的ui
        if (ObjectUtils.isEmpty(mBean.userTasks)) {
            actionListener?.report(CODE_DATA_ERROR, LinkedHashMap())
            return
        }
        // A null first task returns without any report, unlike an empty list, which reports
        // CODE_DATA_ERROR.
        val homePageUserTaskBean = mBean.userTasks!![0] ?: return
        // Returns silently when the hosting activity is gone, so no window is shown on a finished
        // activity.
        if (ActivityUtils.isDead(context)) {
            return
        }
        // A popupType other than TYPE_IMG or TYPE_GOODS leaves the dialog hidden and reports
        // nothing.
        if (homePageUserTaskBean.popupType != null && homePageUserTaskBean.popupType == TYPE_IMG) {
            // 图片弹窗
            if (isShowImgOnce) {
                actionListener?.report(CODE_SHOW_ONCE, LinkedHashMap())
                return
            }
            bind.ivNewGiftsBackground.visibility = View.VISIBLE
            bind.vgNewGiftsSku.visibility = View.INVISIBLE
            bind.btnNewGiftsJump.text = homePageUserTaskBean.buttonTitle
            // With an empty imgUrl the image dialog is never shown and nothing is reported.
            if (!TextUtils.isEmpty(homePageUserTaskBean.imgUrl)) {
                ImageLoadingUtil.loadImgForReady(context, homePageUserTaskBean.imgUrl, object : IResourceReadyListener {
                    override fun readySuccess(resource: Drawable?) {
                        if (resource != null) {
                            ImageLoadingUtil.loadImg(context, resource, bind.ivNewGiftsBackground)
                            // The flag is set only when the dialog actually appears, so a failed
                            // or empty load still allows a later retry.
                            if (!isShowing && !ActivityUtils.isDead(context)) {
                                isShowImgOnce = true
                                show()
                                uploadShowDialogReporter()
                            }
                        }
                    }

                    // The dialog stays hidden and isShowImgOnce stays false, so calling updateUI
                    // again retries the load.
                    override fun readyFailed(errorDrawable: Drawable?) {
                        actionListener?.report(CODE_IMG_FAILED, LinkedHashMap())
                    }
                })
            }
        } else if (homePageUserTaskBean.popupType != null && homePageUserTaskBean.popupType == TYPE_GOODS) {
            // sku弹窗
            if (isShowSkuOnce) {
                actionListener?.report(CODE_SHOW_ONCE, LinkedHashMap())
                return
            }
            bind.ivNewGiftsBackground.visibility = View.INVISIBLE
            bind.vgNewGiftsSku.visibility = View.VISIBLE
            bind.btnNewGiftsJump.text = homePageUserTaskBean.buttonTitle
            // When skuInfo is null, the SKU layout is still shown, with only the button title
            // filled in.
            if (homePageUserTaskBean.skuInfo != null) {
                val skuInfoBean = homePageUserTaskBean.skuInfo
                bind.tvNewGiftsSkuName.text = skuInfoBean!!.spuName
                // Spec value names are joined with no separator. For example, "Red" and "L" become
                // "RedL".
                var desc = ""
                if (skuInfoBean.specInfos != null) {
                    for (specInfosBean in skuInfoBean.specInfos!!) {
                        desc += specInfosBean.specValueName
                    }
                }
                bind.tvNewGiftsSkuDesc.text = desc
                var iconUrl = skuInfoBean.skuPic
                // If skuPic is empty, the first head picture is used as the icon instead.
                if (TextUtils.isEmpty(skuInfoBean.skuPic) && ObjectUtils.isNotEmpty(skuInfoBean.headPictures)) {
                    iconUrl = skuInfoBean.headPictures!![0]
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageLoadingUtil.loadRoundedCornersCropCenter(
                        context,
                        iconUrl,
                        R.drawable.icon_defaultwebview,
                        bind.vgNewGiftsSkuImg,
                        ScreenUtil.dip2px(context, 8f)
                    )
                }
                bind.tvNewGiftsSkuPrice.typeface = FontUtils.getTypefaceNumberBold()
                // whole prices are shown without decimals
                val salePrice = skuInfoBean.salePriceCent?.div(100.toDouble())
                bind.tvNewGiftsSkuPrice.text = if (salePrice == null) "" else "" + (if (salePrice.toLong().toDouble() == salePrice) salePrice.toLong() else salePrice)
                val linePrice = skuInfoBean.linePriceCent?.div(100.toDouble())
                bind.tvNewGiftsSkuPriceLine.text = if (linePrice == null) "" else "¥" + (if (linePrice.toLong().toDouble() == linePrice) linePrice.toLong() else linePrice)
                bind.tvNewGiftsSkuPriceLine.paint.flags = bind.tvNewGiftsSkuPriceLine.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // The SKU dialog is shown right away and does not wait for its icon to load.
            if (!isShowing) {
                isShowSkuOnce = true
                show()
                uploadShowDialogReporter()
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.rootNewGifts) {
            // A tap anywhere on the root opens the first task's buttonJumpUrl, or passes null when
            // there are no tasks, and then calls onClickLeft.
            JumpManager.getInstance().jumpDefault(if (mBean.userTasks != null)mBean.userTasks!![0]?.buttonJumpUrl else null)
            actionListener?.onClickLeft(this)
        } else if (v.id == R.id.ivNewGiftsClose) {
            actionListener?.onClickRight(this)
        }
    }

    /**
     * Builds a map from the first task, adding only the non-null fields, and reports it with code
     * 0.
     */
    fun uploadShowDialogReporter() {
        if (actionListener == null) {
            return
        }
        if (ObjectUtils.isEmpty(mBean.userTasks)) {
            return
        }
        val homePageUserTaskBean = mBean.userTasks!![0] ?: return
        val task: MutableMap<String, String> = HashMap()
        if (homePageUserTaskBean.userTaskId != null) {
            task["user_task_uuid"] = homePageUserTaskBean.userTaskId!!
        }
        if (homePageUserTaskBean.title != null) {
            task["title"] = homePageUserTaskBean.title!!
        }
        actionListener?.report(0, task)
    }

    companion object {
        const val TYPE_IMG = 1
        const val TYPE_GOODS = 2
        /**
         * Negative codes mean the dialog was not shown; 0 is sent only by
         * uploadShowDialogReporter.
         */
        const val CODE_IMG_FAILED = -1
        const val CODE_SHOW_ONCE = -2
        const val CODE_DATA_ERROR = -3
    }

    init {
        initView()
        registerListener()
        setBean(bean)
        // Outside taps and the back key do not cancel the dialog.
        setCanceledOnTouchOutsideAndKeyBack(false, false)
    }
}
