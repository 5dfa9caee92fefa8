/*
 * Loads the first promotion item from the home repository and shows it once as an
 * OperationAdsDialog, either as a looping Lottie animation or as a static image. execute registers
 * the task on EventBus and starts the fetch. Every outcome (failed request, empty list,
 * unsupported item, load failure or a button tap) ends in onFinished, which unregisters the task
 * and notifies the callback. The lottieView and showDialog fields are shared between the dialog
 * builders and the EventBus handlers. This lets a running animation pause when the app goes to the
 * background and resume when it returns.
 */
package com.garrora.publish.book.mainpagetask.task

import android.app.Dialog
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.garrora.publish.book.R
import com.garrora.publish.book.mainpagetask.MainPageDialogManager
import com.garrora.publish.book.mainpagetask.OperationAdsDialog
import com.garrora.publish.business.home.api.HomeRepository
import com.garrora.publish.business.main.track.MainTrack
import com.garrora.publish.common.bean.BookLottieResourceExtension
import com.garrora.publish.common.bean.BookSpreadBean
import com.garrora.publish.common.dialog.BaseCommonActionListener
import com.garrora.publish.common.event.AppBackEvent
import com.garrora.publish.common.event.AppFrontEvent
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.LottieSafeLoader
import com.garrora.publish.common.utils.MD5Util
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Runs as a Task over TaskData, with its lifecycle bounded by execute at the start and onFinished
 * at the end.
 */
class ShowOperationBlockTask(context: FragmentActivity, data: TaskData, callback: Callback) : Task<TaskData>(context, data, callback) {
    val TAG: String = this.javaClass.name



    /**
     * Click type reported for a content tap, or for a close when the item has no link_url.
     */
    private val OPERATION_HIDE_TYPE_1 = "1"

    /**
     * Click type reported when the user closes a dialog whose item carries a non-empty link_url.
     */
    private val OPERATION_HIDE_TYPE_2 = "2"

    /**
     * Set only in the Lottie path, once the dialog view is found; while it is null the EventBus
     * handlers do nothing.
     */
    var lottieView: LottieAnimationView? = null

    /**
     * Created on first use, when getSpreadDialogIsShow starts the fetch.
     */
    private val repository: HomeRepository by lazy {
        HomeRepository()
    }

    /**
     * Registration comes before the fetch so that background and foreground events reach the
     * handlers for the whole life of the dialog; onFinished undoes it.
     */
    override fun execute() {
        EventBus.getDefault().register(this)
        getSpreadDialogIsShow()
    }

    /**
     * Stops any animation on the dialog view before the base class finishes the task.
     */
    override fun onFinished() {
        lottieView?.clearAnimation()
        super.onFinished()
        EventBus.getDefault().unregister(this)
        // When the base class marks a failure retry, the callback is not notified here.
        if (isFailureRetry) {
            return
        }
        // The callback gets notifyEnd(STEP_FINISH, null) only when both callback and data are non-null.
        if (callback != null && data != null) {
            callback?.notifyEnd(MainPageDialogManager.STEP.STEP_FINISH, null)
        }
    }

    /**
     * Runs on the main thread because it touches the Lottie view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppBackEvent?) {
        //app退后暂停动画
        lottieView?.pauseAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppFrontEvent?) {
        //app回到前台恢复动画
        lottieView?.playAnimation()
    }

    /**
     * 是否弹过弹窗
     */
    private fun getSpreadDialogIsShow() {
        context.lifecycleScope.launch {
            // The async block is awaited at once, so the request runs in sequence inside the
            // activity's lifecycleScope and is cancelled with it.
            val response = async {
                repository.getSpreadList()
            }.await()
            // Only the first list item is used; an unsuccessful response, null data, an empty list
            // or an empty first item all go straight to onFinished.
            if (response.isSuccess) {
                response.data?.run {
                    if (ObjectUtils.isNotEmpty(list) && ObjectUtils.isNotEmpty(list[0])) {
                        dialogShowJudge(list[0])
                    } else {
                        onFinished()
                    }
                } ?: onFinished()
            } else {
                onFinished()
            }
        }
    }

    /**宣传图显示条件*/
    fun dialogShowJudge(bookSpreadBeanItemBean: BookSpreadBean.ItemBean) {
        //扩展弹窗处理
        if (bookSpreadBeanItemBean.publicity_type == 1 && "android" == bookSpreadBeanItemBean.show_client) {
            //动态
            // 动图扩展名
            if (!TextUtils.isEmpty(bookSpreadBeanItemBean.show_img) && listOf(
                    BookLottieResourceExtension.JSON,
                    BookLottieResourceExtension.ZIP
                ).contains(
                    BookLottieResourceExtension.forFile(bookSpreadBeanItemBean.show_img)
                )
            ) {
                // Reached only when publicity_type is 1, show_client is "android" and show_img is
                // classed by forFile as a JSON or ZIP Lottie resource; for example, a .zip URL
                // plays as an animation, while any other non-empty or empty image goes to
                // photoTypeDialog.
                lottieTypeDialog(bookSpreadBeanItemBean)
            } else {
                photoTypeDialog(bookSpreadBeanItemBean)
            }
        } else {
            // Any other publicity_type or client means nothing is shown and the task ends.
            onFinished()
        }
    }

    /***
     * 关闭或者点击
     * @param adId
     * @param clickType
     */
    fun uploadAdvertisementClick(adId: String, clickType: String) {
        // The upload runs in the activity's lifecycleScope; its result is awaited and then
        // ignored.
        if (context is FragmentActivity) {
            context.lifecycleScope.launch {
                async {
                    repository.uploadSpreadDialogClick(adId, clickType)
                }.await()
            }
        }
    }

    /**
     * lottie动态图弹窗
     */
    private fun lottieTypeDialog(bookSpreadBeanItemBean: BookSpreadBean.ItemBean) {
        // The try only covers errors thrown while the request is built; errors during the
        // asynchronous load arrive through addFailureListener.
        try {
            // The MD5 of the URL serves as the cache key, so the same URL maps to the same cached
            // composition.
            LottieCompositionFactory.fromUrl(
                context,
                bookSpreadBeanItemBean.show_img,
                MD5Util.getMD5Str(
                    bookSpreadBeanItemBean.show_img
                )
            )
                .addListener { composition: LottieComposition? ->
                    if (ActivityUtils.isActive(context)) {
                        // The dialog is built only while the activity is active, which avoids
                        // showing a window on a finishing activity.
                        showDialog = OperationAdsDialog(context, object : BaseCommonActionListener {
                            // A close reports type 2 if the item has a link, otherwise type 1,
                            // then tracks the close and ends the task.
                            override fun onClickLeft(dialog: Dialog) {
                                //关闭
                                dialog.dismiss()
                                //上报
                                if (ObjectUtils.isNotEmpty(bookSpreadBeanItemBean.link_url)) {
                                    uploadAdvertisementClick(
                                        bookSpreadBeanItemBean.id,
                                        OPERATION_HIDE_TYPE_2
                                    )
                                } else {
                                    uploadAdvertisementClick(
                                        bookSpreadBeanItemBean.id,
                                        OPERATION_HIDE_TYPE_1
                                    )
                                }
                                MainTrack.extensionPopupCloseClick(
                                    bookSpreadBeanItemBean.id,
                                    bookSpreadBeanItemBean.title
                                )
                                onFinished()
                            }

                            // Navigation, dismiss and onFinished happen only when link_url is
                            // non-null and link_type is not "0"; the report and tracking run either
                            // way.
                            override fun onClickRight(dialog: Dialog) {
                                //点击弹框跳转对应不为空
                                if (bookSpreadBeanItemBean.link_url != null && "0" != bookSpreadBeanItemBean.link_type) {
                                    dialog.dismiss()
                                    JumpManager.getInstance().jumpDefault(bookSpreadBeanItemBean.link_url)
                                    onFinished()
                                }
                                //上报
                                uploadAdvertisementClick(
                                    bookSpreadBeanItemBean.id,
                                    OPERATION_HIDE_TYPE_1
                                )
                                MainTrack.extensionPopupContentClick(
                                    bookSpreadBeanItemBean.id,
                                    bookSpreadBeanItemBean.title
                                )
                            }
                        })
                        showDialog?.run {
                            // Passing false, false means neither an outside touch nor the back key
                            // dismisses the dialog, so it closes only through the two buttons.
                            setCanceledOnTouchOutsideAndKeyBack(false, false)
                        }
                        lottieView = showDialog?.findViewById(R.id.spread_image)
                        lottieView?.run {
                            // The failure listener is attached before the composition is set.
                            LottieSafeLoader.setSafeFailureListener(lottieView)
                            if (null != composition){
                                // With a null composition the view stays empty, but the dialog is
                                // still shown.
                                setComposition(composition)
                                repeatCount = LottieDrawable.INFINITE
                                playAnimation()
                            }
                        }
                        showDialog?.run {
                            show()
                        }
                    } else {
                        onFinished()
                    }
                    // The show event is tracked whenever the composition listener fires, even if
                    // the activity was not active.
                    MainTrack.extensionPopupShow(bookSpreadBeanItemBean.id)
                }
                .addFailureListener { exception: Throwable? -> onFinished() }
        } catch (exception: Exception) {
            //异常退出
            onFinished()
        }
    }

    /**
     * 图片弹窗
     */
    private fun photoTypeDialog(bookSpreadBeanItemBean: BookSpreadBean.ItemBean) {
        if (ActivityUtils.isActive(context)) {
            // The close handling matches the Lottie dialog: report type 2 or 1 depending on
            // link_url, track, then finish.
            showDialog = OperationAdsDialog(context, object : BaseCommonActionListener {
                override fun onClickLeft(dialog: Dialog) {
                    dialog.dismiss()
                    //上报
                    if (ObjectUtils.isNotEmpty(bookSpreadBeanItemBean.link_url)) {
                        uploadAdvertisementClick(
                            bookSpreadBeanItemBean.id,
                            OPERATION_HIDE_TYPE_2
                        )
                    } else {
                        uploadAdvertisementClick(
                            bookSpreadBeanItemBean.id,
                            OPERATION_HIDE_TYPE_1
                        )
                    }
                    //运营弹框关闭
                    MainTrack.extensionPopupCloseClick(
                        bookSpreadBeanItemBean.id,
                        bookSpreadBeanItemBean.title
                    )

                    onFinished()
                }

                // Here the dismiss, jump, report, tracking and onFinished all happen only when
                // link_url is non-empty and link_type is not "0"; any other tap leaves the dialog
                // as it is.
                override fun onClickRight(dialog: Dialog) {
                    //点击弹框跳转对应不为空
                    if (ObjectUtils.isNotEmpty(bookSpreadBeanItemBean.link_url) && "0" !=
                        bookSpreadBeanItemBean.link_type) {
                        dialog.dismiss()
                        //跳转
                        JumpManager.getInstance().jumpDefault(bookSpreadBeanItemBean.link_url)
                        //上报
                        uploadAdvertisementClick(
                            bookSpreadBeanItemBean.id,
                            OPERATION_HIDE_TYPE_1
                        )
                        //跳转运营弹框
                        MainTrack.extensionPopupContentClick(
                            bookSpreadBeanItemBean.id,
                            bookSpreadBeanItemBean.title
                        )
                        onFinished()
                    }

                }
            })

            showDialog?.setCanceledOnTouchOutsideAndKeyBack(false, false)

            // The requested image keeps a 750:860 width-to-height ratio of the screen width; for
            // example, a 1080 px screen asks for 1080 by 1238, since 1080*860/750 truncates to
            // 1238.
            val content: String = CommonUtil.getAliPicUrl(
                bookSpreadBeanItemBean.show_img,
                DeviceUtil.getScreenW(context),
                DeviceUtil.getScreenW(context) * 860 / 750
            )


            // The view is looked up as a LottieAnimationView but is loaded as a plain ImageView
            // for the static picture.
            val view: LottieAnimationView? = showDialog?.findViewById(R.id.spread_image)
            ImageLoadingUtil.loadImg(
                context,
                content,
                view as ImageView
            )

            showDialog?.show()
        } else {
            onFinished()
        }
        // The show event is tracked even when the activity was not active and no dialog appeared.
        MainTrack.extensionPopupShow(bookSpreadBeanItemBean.id)
    }

}
