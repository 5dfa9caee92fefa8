/*
 * Prompts the user to turn on notifications when they are off, a stored one-shot flag is set and
 * the user is not a tourist. execute checks these conditions and either shows the prompt or
 * finishes the task. The dialog's later button finishes the task. The enable button only opens the
 * settings page, so the task stays open until runOnce dismisses the still-visible dialog.
 * onFinished reports type + 1 through the callback unless isFailureRetry() is true.
 */
package com.garrora.publish.book.mainpagetask.task

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity

import com.garrora.publish.book.R
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.NotificationUtils

/**
 * @ClassName: NotifyPermissionTask
 * @Description: 通知权限提醒
 */
class NotifyPermissionTask(context: FragmentActivity, data: TaskData, callback: Callback) :
    Task<TaskData>(context, data, callback) {

    val TAG = javaClass.name

    override fun execute() {
        showNotificationPermissionTrip()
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

    /**
     * If the prompt is still showing, it is dismissed and the task finished before the base
     * runOnce runs; with no visible dialog, only the base step runs.
     */
    override fun runOnce() {
        if(showDialog != null && showDialog!!.isShowing) {
            showDialog?.dismiss()
            onFinished()
        }
        super.runOnce()

    }

    private fun showNotificationPermissionTrip(){
        // An inactive activity returns without finishing the task.
        if(!ActivityUtils.isActive(context)) return
        val isNoticeEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // The flag is read and then reset to false at once, so one true value yields at most one
        // prompt.
        val notificationIsShowTips = BookShareDataManager.getInstance()
            .getBoolean("notification_is_show_trips", false, 1)
        BookShareDataManager.getInstance()
            .put("notification_is_show_trips", false, 1)
        if (!isNoticeEnabled && notificationIsShowTips && !BookUserManager.getInstance().isTourist) {
            showNotificationTripsDialog()
        } else {
            onFinished()
        }
    }

    private fun showNotificationTripsDialog() {
        // The dialog is built once; later calls only show the stored dialog again.
        if (showDialog == null) {
            val data: MutableList<CommonDialogButton> = ArrayList()
            data.add(CommonDialogButton("以后再说", 0, false))
            data.add(CommonDialogButton("立即开启", 1, true))
            val commonDialogTip = CommonNotificationDialog.newBuilder(context)
                .setButtonList(data)
                .setButtonListen(object : CommonDialogButtonCLickListener {
                    override fun clickButtonForIndex(index: Int, commonDialog: CommonNotificationDialog) {
                        when (index) {
                            0 -> {
                                showDialog?.dismiss()
                                onFinished()
                            }
                            1 -> {
                                // Nothing is dismissed or finished here; the task stays open while
                                // the user is in settings.
                                NotificationUtils.gotoNotifySettingPage()
                            }
                        }
                    }

                })
                .setTitle(context.resources.getString(R.string.main_notification_tips_title))
                .setDialogContent(context.resources.getString(R.string.main_notification_tips_desc))
                .setLayoutType(1)
                .build()
            showDialog = commonDialogTip
        }
        showDialog?.show()
    }
}
