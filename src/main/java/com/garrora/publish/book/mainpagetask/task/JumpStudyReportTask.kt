/*
 * Fetches the user's unread study-report count and, when something is unread, shows a one-button
 * image dialog that can open the report in a web view. execute starts the request, and the success
 * path goes through showStudyReportDialog. Every end path calls onFinished: a failed request,
 * nothing unread, or either dialog button. onFinished runs the base-class step and then reports
 * type + 1 through the callback, unless isFailureRetry() is true.
 */
package com.garrora.publish.book.mainpagetask.task

import androidx.fragment.app.FragmentActivity

import com.rxjava.rxlife.RxLife
import com.garrora.publish.book.R
import com.garrora.publish.book.activity.MainActivity
import com.garrora.publish.business.main.api.MainAPI
import com.garrora.publish.common.bean.BookStudyReportNumberBean
import com.garrora.publish.common.dialog.BaseCommonActionListener
import com.garrora.publish.common.dialog.CommonPhotoOneBtnDialog
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.ActivityUtils

import android.app.Dialog
import com.alibaba.android.arouter.launcher.ARouter

/**
 * @ClassName: JumpStudyReportTask
 * @Description: 生成学习报告弹窗
 */
class JumpStudyReportTask(context: FragmentActivity, data: TaskData, callback: Callback) :
    Task<TaskData>(context, data, callback) {

    val TAG = javaClass.name

    override fun execute() {
        getStudyReportIsShow()
    }

    /**
     * The callback is skipped when isFailureRetry() is true; otherwise a task of type 2 reports
     * notifyEnd(3, null).
     */
    override fun onFinished() {
        super.onFinished()
        if (isFailureRetry)
        {
            BookLogger.e(TAG,"onFinished  do nothing")
            return
        }
        callback?.run {
            data?.let {
                notifyEnd(it.type + 1, null)
            }
        }
    }



    /**
     * 是否需要显示学习报告
     */
    private fun getStudyReportIsShow(){
        // RxLife ties the subscription to this task, and a failed request ends the task rather
        // than retrying here.
        Api.serviceStudy(MainAPI::class.java)
            .studyReportNumber
            .compose(BaseChTranformer())
            .`as`(RxLife.`as`(this))
            .subscribe(object : BookCallback<BookStudyReportNumberBean>() {
                override fun onSuccess(bookStudyReportNumberBean: BookStudyReportNumberBean) {
                    showStudyReportDialog(bookStudyReportNumberBean)
                }

                override fun onBookFailure(bookException: BookException) {
                    super.onBookFailure(bookException)
                    onFinished()
                }
            })
    }

    /**
     * A null bean, or a last_unread of null or "0", ends the task at once; any other value, such
     * as "3", shows the dialog.
     */
    fun showStudyReportDialog(bookStudyReportNumberBean: BookStudyReportNumberBean?){
        if(bookStudyReportNumberBean == null) {
            onFinished()
            return
        }
        if(bookStudyReportNumberBean.last_unread != null && "0" != bookStudyReportNumberBean.last_unread) {
            // The dialog is built once and reused, and only while the activity is active.
            if (showDialog == null && ActivityUtils.isActive(context)) {
                showDialog = CommonPhotoOneBtnDialog(this.context,
                    "" + context.resources.getDrawable(R.drawable.common_study_reporter_background),
                    "" + context.resources.getDrawable(R.drawable.common_button_watch_study_reporter),
                    object : BaseCommonActionListener {
                        // The left button opens the report URL in the web view with sharing
                        // enabled, then dismisses the dialog and finishes the task.
                        override fun onClickLeft(dialog: Dialog) {
                            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_title_key", "学习报告")
                                .withString("web_url_load_key", bookStudyReportNumberBean.url)
                                .withBoolean("show_share", true)
                                .navigation()
                            dialog.dismiss()
                            onFinished()
                        }

                        override fun onClickRight(dialog: Dialog) {
                            dialog.dismiss()
                            onFinished()
                        }

                    }
                )
            }
            // Touch-outside and back are both disabled, so only a button can close the dialog and
            // finish the task.
            showDialog?.setCanceledOnTouchOutsideAndKeyBack(false, false)
            showDialog?.show()
            // Records on MainActivity that the report dialog has been shown.
            MainActivity.haveShowStudyReportDialog = true
        }else{
            onFinished()
        }
    }


}
