/*
 * Opens a notice web page for logged-in, non-tourist users when cloud config asks for it and the
 * server says the user has not yet agreed. execute checks the activity, login state and config,
 * then requests the page data with the config's notice_id. requestPriorityWebSuccess then either
 * finishes or registers on EventBus and opens the web view tagged with a box id. In that case the
 * task finishes only after a matching CloseWebPageEvent arrives, and cancel unregisters so the
 * subscriber is not left registered. onFinished reports type + 1 through the callback unless
 * isFailureRetry() is true.
 */
package com.garrora.publish.book.mainpagetask.task

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.rxjava.rxlife.RxLife
import com.garrora.publish.business.main.api.MainAPI
import com.garrora.publish.business.main.bean.PriorityWebData
import com.garrora.publish.business.main.bean.PriorityWebPostData
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.event.CloseWebPageEvent
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.ActivityUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 * Holds one string constant whose value equals its own name.
 */
const val KShowPriorityWebBoxId ="KShowPriorityWebBoxId"

/**
 * @ClassName: ShowPriorityWebTask
 * @Description: 首页优先完成任务
 */
class ShowPriorityWebTask(context: FragmentActivity, data: TaskData, callback: Callback) :
    Task<TaskData>(context, data, callback) {

    val TAG = javaClass.name

    override fun execute() {
        BookLogger.e(TAG, "ShowPriorityWebTask execute")
        // A dead activity returns without finishing the task.
        if (ActivityUtils.isDead(context)) {
            return
        }
        if (!BookUserManager.getInstance().isLogin || BookUserManager.getInstance().isTourist) {
            BookLogger.e(TAG, "ShowPriorityWebTask- 用户未登录或者游客态")
            onFinished()
            return
        }
        val configNotice = BookCloudControlManager.getInstance.shouldRequestNoticeWeb()
        // A null config is treated the same as status 0.
        if (configNotice == null || configNotice.status == 0) {
            // 配置不需要请求
            BookLogger.e(TAG, "ShowPriorityWebTask- 配置不需要请求")
            onFinished()
            return
        }

        val postData = PriorityWebPostData(configNotice.notice_id)
        Api.service(MainAPI::class.java).getPriorityWebInfo(postData)
            .compose(BaseChTranformer())
            .`as`(RxLife.`as`(this))
            .subscribe(object : BookCallback<PriorityWebData>() {
                override fun onSuccess(updateAllBean: PriorityWebData?) {
                    BookLogger.e(TAG, "ShowPriorityWebTask-onSuccess--PriorityWebData== $updateAllBean")
                    requestPriorityWebSuccess(updateAllBean)
                }

                override fun onBookFailure(e: BookException) {
                    BookLogger.e(TAG, "ShowPriorityWebTask-onBookFailure--PriorityWebData== $e")

                    onFinished()
                }
            })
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

    override fun cancel() {
        super.cancel()
        unRegister()
    }

    private fun register() {
        // The isRegistered check avoids EventBus throwing on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Null data or an empty notice_url ends the task; agreement 1 also ends it, while any other
     * value, including null, opens the page.
     */
    private fun requestPriorityWebSuccess(priorityWebData: PriorityWebData?) {
        if (priorityWebData != null && !TextUtils.isEmpty(priorityWebData.notice_url)) {
            if (priorityWebData.agreement != null && priorityWebData.agreement == 1) {
                //用户已经同意过了
                BookLogger.e(TAG, "ShowPriorityWebTask- 用户已经同意过了")
                onFinished()
                return
            }
            // Registering before navigation ensures the close event from the web page cannot
            // arrive before this task is listening.
            register()
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                .withString("web_url_load_key", priorityWebData.notice_url)
                .withString("boxId", KShowPriorityWebBoxId)
                .withTransition(0, 0)
                .navigation()
        } else {
            onFinished()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CloseWebPageEvent?) {
        if (!isRun) {
            // 未运行不继续处理onFinish
            return
        }
        // Only a close event carrying the same box id that was passed to the web view ends this
        // task; other close events are ignored.
        if (event != null && event.boxId == KShowPriorityWebBoxId) {
            BookLogger.e(TAG, "ShowPriorityWebTask- 收到webview返回")
            unRegister()
            onFinished()
        }
    }
}
