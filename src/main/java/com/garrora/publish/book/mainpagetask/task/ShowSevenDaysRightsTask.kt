/*
 * Runs one step of a chained sequence of tasks. Whether the user is a tourist and the
 * constructor's type together decide the path: the task either finishes at once, or it fetches
 * seven-day rights from the server and shows SevenDaysRightsDialog. Task.run sets the status to
 * running and calls execute, which starts the fetch. A successful response builds the dialog, and
 * the dialog's listener reports display events and calls onFinished on close. onFinished can put a
 * tourist task back to pre, and it tells the callback to continue with data.type + 1.
 */
package com.garrora.publish.book.mainpagetask.task

import android.app.Dialog

import androidx.fragment.app.FragmentActivity

import com.rxjava.rxlife.RxLife
import com.garrora.publish.book.MainAppApi
import com.garrora.publish.book.mainpagetask.SevenDaysRightsDialog
import com.garrora.publish.business.main.bean.OfficialUsersSevenDaysRightsBean
import com.garrora.publish.business.main.bean.SevenDaysRightsUserType
import com.garrora.publish.business.main.bean.TouristSevenDaysRightsBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.dialog.BaseCommonAction2Listener
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api

class ShowSevenDaysRightsTask(context: FragmentActivity, type: Int, data: TaskData, callback: Callback) :
    Task<TaskData>(context, data, callback) {
    private var rightsDialog: SevenDaysRightsDialog? = null
    /**
     * Compared with 4 throughout: tourists fetch only when it is 4 or less, official users only
     * when it is above 4, and exactly 4 sets isTouristNoSHow on a negative report.
     */
    private val mType: Int
    val TAG = javaClass.name

    init {
        mType = type
    }
    var isTouristNoSHow: Boolean = false// 游客不再弹出

    override fun onFinished() {
        super.onFinished()
        // super.onFinished has already set the status to finished, so with retry on the callback
        // is skipped and the next run re-executes.
        if (isFailureRetry) {
            BookLogger.e(TAG, "onFinished  do nothing")
            return
        }
        // A tourist whose type is above 4 goes back to pre, so every later run calls execute
        // again. For example, a tourist with type 5 finishes at once in getSevenDaysRights and
        // then resets here.
        if (BookUserManager.getInstance().isTourist && mType > 4) {
            // 重置为初始状态
            currentStatus = Status.pre
        }
        // Hands control to the next step: data type 3 gives notifyEnd(4, null). Nothing is sent
        // when callback or data is null.
        callback?.let { callback ->
            data?.let { callback.notifyEnd(it.type + 1, null) }
        }
    }

    var touristCloseDialog: Boolean = false// 手动关闭了

    override fun execute() {
        getSevenDaysRights()
    }

    private fun showSevenDaysRightsDialog(
        touristSevenDaysRightsBean: TouristSevenDaysRightsBean?,
        officialUsersSevenDaysRightsBean: OfficialUsersSevenDaysRightsBean?,
        type: Int
    ) {
        // The dialog is kept in rightsDialog rather than showDialog, so Task.cancel does not
        // dismiss it.
        rightsDialog = SevenDaysRightsDialog(context,
            object : BaseCommonAction2Listener {
                override fun report(type: Int, extre: Map<String, String>) {
                    when {
                        // A non-negative type marks a display event. A toast_type entry sends the
                        // expiring report and a tourist_type entry sends the tourist report, and
                        // both can fire for one event.
                        type > -1 -> {
                            extre["toast_type"]?.let {
                                sevenDaysRightsShowDialogReporter(it)
                            }
                            if (extre["tourist_type"] != null) {//游客上报
                                sevenDaysRightsTouristShowDialogReporter()
                            }
                        }
                        else -> {
                            // A negative type is handled as a close. Only type 4 sets the no-show
                            // flag, and it does so before the task finishes.
                            if (mType == 4) {
                                isTouristNoSHow = true
                            }
                            onFinished()
                        }
                    }
                }

                override fun onClickLeft(dialog: Dialog?) {
                    dialog?.dismiss()
                    // For tourists this handler only dismisses and clears both flags without
                    // calling onFinished, so the status stays running.
                    if (BookUserManager.getInstance().isTourist) {
                        touristCloseDialog = false
                        isTouristNoSHow = false
                    } else {
                        onFinished()
                    }
                }

                override fun onClickRight(dialog: Dialog?) {
                    dialog?.dismiss()
                    // Tourists record a manual close, and both kinds of user then finish the task.
                    if (BookUserManager.getInstance().isTourist) {
                        touristCloseDialog = true
                        isTouristNoSHow = false
                    }
                    onFinished()
                }
            })
        // The caller picks the last argument: 1 goes with a tourist bean, 2 with an official bean,
        // and the other bean is null.
        rightsDialog?.setBean(touristSevenDaysRightsBean, officialUsersSevenDaysRightsBean, type)
    }

    private fun getSevenDaysRights() {
        if (BookUserManager.getInstance().isTourist) {//游客七日权益获取
            // The tourist branch serves only type 4 or less. A larger type finishes without any
            // request.
            if (mType > 4) {
                onFinished()
                return
            }
            Api.service(MainAppApi::class.java).getTouristSevenDaySRights()
                .compose(BaseChTranformer()).`as`(
                    RxLife.`as`(this)
                ).subscribe(object : BookCallback<TouristSevenDaysRightsBean>() {
                    override fun onSuccess(touristSevenDaysRightsBean: TouristSevenDaysRightsBean) {
                        BookLogger.e(TAG, "onSuccess== $touristSevenDaysRightsBean")
                        showSevenDaysRightsDialog(
                            touristSevenDaysRightsBean, null, 1
                        )
                    }

                    // The failure is logged and the task finishes so the chain continues.
                    override fun onBookFailure(exception: BookException) {
                        BookLogger.e(TAG, "onBookFailure: $exception")
                        onFinished()
                    }
                })
        } else {//正式用户七日权益获取
            // Mirrors the tourist branch: type 4 or less finishes without a request.
            if (mType <= 4) {
                onFinished()
                return
            }
            Api.service(MainAppApi::class.java).getOfficialUserSevenDaySRights()
                .compose(BaseChTranformer()).`as`(
                    RxLife
                        .`as`(this)
                ).subscribe(object : BookCallback<OfficialUsersSevenDaysRightsBean>() {
                    override fun onSuccess(officialUsersSevenDaysRightsBean: OfficialUsersSevenDaysRightsBean) {
                        BookLogger.e(TAG, "onSuccess== $officialUsersSevenDaysRightsBean")
                        showSevenDaysRightsDialog(
                            null, officialUsersSevenDaysRightsBean, 2
                        )
                    }

                    // As in the tourist branch, a failure is logged and the task finishes.
                    override fun onBookFailure(exception: BookException) {
                        BookLogger.e(TAG, "onBookFailure: $exception")
                        onFinished()
                    }
                })
        }
    }

    /**
     * 七日权益即将过期上报
     */
    fun sevenDaysRightsShowDialogReporter(type: String) {
        // type.toInt() throws NumberFormatException when toast_type is not an integer string. The
        // response is ignored apart from a failure log.
        Api.service(MainAppApi::class.java).reportSevenDaysRightsExpiring(
            SevenDaysRightsUserType(
                type.toInt()
            )
        )
            .compose(BaseChTranformer())
            .`as`(RxLife.`as`(this))
            .subscribe(object : BookCallback<Any?>() {
                override fun onBookFailure(exception: BookException?) {
                    super.onBookFailure(exception)
                    BookLogger.e(TAG, "onBookFailure: $exception")
                }

                override fun onSuccess(t: Any?) {

                }
            })
    }

    /**
     * 游客七日权益上报
     */
    fun sevenDaysRightsTouristShowDialogReporter() {
        // Sends the report without arguments. Success is ignored and failure is only logged.
        Api.service(MainAppApi::class.java).reportSevenDaysRightsTourist()
            .compose(BaseChTranformer())
            .`as`(RxLife.`as`(this))
            .subscribe(object : BookCallback<Any?>() {
                override fun onBookFailure(exception: BookException?) {
                    super.onBookFailure(exception)
                    BookLogger.e(TAG, "onBookFailure: $exception")
                }

                override fun onSuccess(t: Any?) {

                }
            })
    }
}
