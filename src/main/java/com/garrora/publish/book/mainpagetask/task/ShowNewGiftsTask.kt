/*
 * Shows the new-user gift dialog from the HomePageNewGiftBean carried in the task data, tracks its
 * display and clicks, and reports each display to the server. execute and runOnce both go to
 * showNewGiftDialog, which finishes at once when there is no data or the uuid equals TYPE_NO_DATA.
 * The dialog is created once and refreshed with updateUI on every call. Its report callback
 * decides whether there is anything to show. onFinished reports type + 1 through the callback
 * unless isFailureRetry() is true.
 */
package com.garrora.publish.book.mainpagetask.task

import android.app.Dialog
import androidx.fragment.app.FragmentActivity

import com.rxjava.rxlife.RxLife
import com.garrora.publish.book.MainAppApi
import com.garrora.publish.book.mainpagetask.NewGiftsDialog
import com.garrora.publish.business.home.bean.HomePageNewGiftBean
import com.garrora.publish.common.bean.BookBean
import com.garrora.publish.common.dialog.BaseCommonAction2Listener
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.ObjectUtils

/**
 * @ClassName: ShowNewGiftsTask
 * @Description: 新手礼包
 */
class ShowNewGiftsTask(context: FragmentActivity, data: TaskData, callback: Callback) :
    Task<TaskData>(context, data, callback) {

    var needBlock = false

    val TAG = javaClass.name

    companion object{
        /**
         * A uuid equal to this value means the server data does not qualify for display.
         */
        const val TYPE_NO_DATA = "-1"
    }

    override fun runOnce() {
        showNewGiftDialog()
    }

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

    override fun execute() {
        showNewGiftDialog()
    }



    private fun showNewGiftDialog() {
        // A null obj or null data both end the task at once, since data?.obj is null in either
        // case.
        if(data?.obj == null){
            onFinished()
           return
        }
        data?.let { taskData ->
            val obj = taskData.obj
            if (obj is HomePageNewGiftBean) {
                obj.let {homePageNewGiftBean ->
                    if(TYPE_NO_DATA == homePageNewGiftBean.uuid){
                        //后台数据不满足显示
                        onFinished()
                    }else{
                        // The dialog and its listener are made once; later calls reuse it, and
                        // updateUI runs each time to refresh its contents.
                        if (showDialog == null ) {
                            showDialog = NewGiftsDialog(context, homePageNewGiftBean, object : BaseCommonAction2Listener{
                                // Both buttons dismiss the dialog, then log a click event with the
                                // first user task's title when the list is non-empty and the title
                                // is present, then finish the task.
                                override fun onClickLeft(dialog: Dialog) {
                                    showDialog?.dismiss()
                                    if(ObjectUtils.isNotEmpty(homePageNewGiftBean.userTasks)){
                                        homePageNewGiftBean.userTasks!!.get(0).title?.let {
                                            CommonAioTrackUtil.clickNewGiftsDialogTrack("click_home_popup_ok", it)
                                        }
                                    }
                                    onFinished()
                                }

                                override fun onClickRight(dialog: Dialog) {
                                    showDialog?.dismiss()
                                    if(ObjectUtils.isNotEmpty(homePageNewGiftBean.userTasks)){
                                        homePageNewGiftBean.userTasks!!.get(0).title?.let {
                                            CommonAioTrackUtil.clickNewGiftsDialogTrack("click_home_popup_close", it)
                                        }
                                    }
                                    onFinished()
                                }

                                // This is called by the dialog. A code of -1 or lower means
                                // there is nothing to show and ends the task. A code of 0 or
                                // higher logs a page view with map["title"] when present and
                                // uploads the display report.
                                override fun report(code: Int, map: Map<String, String>) {
                                    BookLogger.e(TAG,"report: "+code)
                                    if (code <= -1) {
                                        //无数据显示
                                        onFinished()
                                        return
                                    }
                                    //pv统计
                                    map["title"]?.let {
                                        CommonAioTrackUtil.pvShowNewGiftsDialogTrack(it)
                                    }
                                    //弹窗上报
                                    uploadShowDialogReporter(map)
                                }
                            })
                        }
                        (showDialog as NewGiftsDialog).updateUI()
                    }
                }



            }
        }
    }

    /**
     * The display report is sent only when the map holds user_task_uuid; the result is only
     * logged, so a failed upload does not affect the task.
     */
    private fun uploadShowDialogReporter(map: Map<String, String>?) {
        map?.let {
            val userTask = it["user_task_uuid"]
            userTask?.let {
                Api.service(MainAppApi::class.java)
                    .uploadNewGiftDialogShow(it)
                    .compose(BaseChTranformer())
                    .`as`(RxLife.`as`(this))
                    .subscribe(object : BookCallback<BookBean>() {
                        override fun onBookFailure(e: BookException) {
                            BookLogger.e(TAG,"onBookFailure: "+e)
                        }

                        override fun onSuccess(updateBean: BookBean) {
                            BookLogger.e(TAG,"onSuccess== "+updateBean)

                        }
                    })
            }

        }
    }


}
