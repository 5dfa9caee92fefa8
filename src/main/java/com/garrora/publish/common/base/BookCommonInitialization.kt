/*
 * Runs start-up work and picks the launch tasks by the current process name. init records the
 * launch time in the main process and prepares TaskDispatcher and the thread pool, then stops
 * early on x86. Otherwise it builds a shared task list and starts it in the main process (with
 * InitDokitTask appended) or in the remoteweb process, while the ElegantBusHostProcess gets only
 * InitProcessTask. External channels also run launchTask in the business processes, and the XS
 * channel sets the study error book callback and registers the video encryption stage.
 * initAfterCompliance is a separate entry point that does config, network, crash handling and
 * downloader setup for external channels in the business processes.
 */
package com.garrora.publish.common.base

import android.content.Context
import com.garrora.publish.common.callback.OpenStudyErrorBookCallback
import com.garrora.publish.common.commonwork.DownLoadPagWork
import com.garrora.publish.common.commonwork.VideoWork
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.network.OkHttpUtil
import com.garrora.publish.common.utils.CommonAppUtils
import com.garrora.publish.common.utils.HandlerExceptionUtils
import com.garrora.publish.common.web.utils.DsXsInterface
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkCallingHostXs
import com.garrora.publish.framework.hostAbility.stage.IPBStageXsGetAliVideoEncryptData
import com.garrora.publish.framework.launchTask.DelayInitDispatcher
import com.garrora.publish.framework.launchTask.TaskDispatcher
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.AppUtils
import com.garrora.publish.framework.utils.ProcessUtils
import com.garrora.publish.framework.utils.ThreadPoolExecutorUtil
import com.garrora.publish.stage.IPBStageXsGetAliVideoEncryptDataImpl
import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.tasks.InitAssessTask
import com.garrora.publish.tasks.InitCacheTransferTask
import com.garrora.publish.tasks.InitDataBaseTask
import com.garrora.publish.tasks.InitDokitTask
import com.garrora.publish.tasks.InitFlutterTask
import com.garrora.publish.tasks.InitHomeDelayTask
import com.garrora.publish.tasks.InitLogTrackTask
import com.garrora.publish.tasks.InitProcessTask
import com.garrora.publish.tasks.InitSensorTask
import com.garrora.publish.tasks.InitTalPreTask
import com.garrora.publish.tasks.InitXrsRouterTask
import com.garrora.publish.tasks.NetworkTask
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class BookCommonInitialization {
    companion object{
        const val TAG = "BookCommonInitialization"
        /**
         * SupervisorJob keeps one failing coroutine from cancelling the others in scope; scope is
         * never cancelled here, so it lives as long as the process.
         */
        private val job: CompletableJob = SupervisorJob()
        private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)

        @JvmStatic
        fun init(context: Context) {

            val mainProcess: Boolean = ProcessUtils.isMainProcess(context)

            if (mainProcess) {
                // Stored in seconds by integer division, e.g. 12345 ms becomes 12; other processes
                // never set it.
                CommonAppUtils.setAppLaunchTimestamp(System.currentTimeMillis()/1000)
            }
            TaskDispatcher.init(context)
            ThreadPoolExecutorUtil.init(context, mainProcess)
            val processName = ProcessUtils.getProcessName()
            val packageName = AppUtils.getPackageName(context)
            BookLogger.i(TAG, "BookCommonInitialization Initialization! ")
            // On x86 the dispatcher and thread pool are initialized, but no launch tasks run and
            // neither the XS callback nor the stage is registered.
            if (CommonAppUtils.isX86System()) {
                return
            }

            // Holds the main and remoteweb process names, used below to decide whether launchTask
            // runs.
            val businessProcessArray: MutableList<String> = getBusinessProcessArray(context)
            val isExternal: Boolean = BookStageHelper.isChannelExternal()
            //其余初始化任务
            val taskDispatcher: TaskDispatcher = TaskDispatcher.createInstance()
                .addTask(InitCacheTransferTask())
                .addTask(InitProcessTask())
                .addTask(InitXrsRouterTask())
                .addTask(InitDataBaseTask())
                .addTask(InitLogTrackTask())
                .addTask(if (!isExternal) InitTalPreTask() else null)
                .addTask(InitSensorTask())
            // Example with package pkg: process pkg runs the shared list plus InitDokitTask,
            // pkg:remoteweb runs the shared list alone, pkg:ElegantBusHostProcess runs only a
            // fresh InitProcessTask, and any other process starts nothing here.
            when {
                mainProcess -> {
                    with(taskDispatcher.addTask(InitDokitTask())) {
                        start()
                    }
                }
                packageName + ":remoteweb" == processName -> {
                    taskDispatcher.start()
                }
                AppUtils.getPackageName(context) + ":ElegantBusHostProcess" == processName -> {
                    TaskDispatcher.createInstance().addTask(InitProcessTask()).start()
                }
                else -> {
                }
            }
            // Only pkg and pkg:remoteweb pass the contains check, so launchTask runs in both
            // business processes when the channel is external.
            if (BookStageHelper.isChannelExternal() && businessProcessArray.contains(processName)) {
                BookLogger.i(TAG, "channel is external,invoke launchTask! ")
                launchTask()
            }
            if (BookStageHelper.getBookSdkChannel() == SdkChannel.XS){
                // The callback looks up the host stage each time it fires and opens the error book
                // page on the current top activity; any Throwable is caught and logged, so the
                // caller never sees it.
                DsXsInterface.openStudyErrorBookCallback = object : OpenStudyErrorBookCallback{
                    override fun openStudyErrorBook() {
                        try {
                            val stage = BookStageManager.getStage(IPBStageSdkCallingHostXs::class.java)
                            if (stage != null) {
                                val topActivity = ActivityUtils.getTopActivity();
                                stage.openStudyErrorBookPage(topActivity);
                            }
                            BookLogger.e(TAG, "openStudyErrorBook success!")
                        }catch (ex : Throwable){
                            BookLogger.e(TAG, "openStudyErrorBook error ${ex.message}")
                        }
                    }
                }
                // Registered on every init call in the XS channel, so other code can fetch this
                // implementation through BookStageManager.
                BookStageManager.registerStage(IPBStageXsGetAliVideoEncryptData::class.java, IPBStageXsGetAliVideoEncryptDataImpl())
            }
        }


        /**
         * Uses its own TaskDispatcher for the home, assessment and network tasks and hands the
         * Flutter task to DelayInitDispatcher.
         */
        private fun launchTask() {
            with(TaskDispatcher.createInstance().addTask(InitHomeDelayTask())
                .addTask(InitAssessTask())
                .addTask(NetworkTask())) {
                start()
            }
            DelayInitDispatcher.create().addTask(InitFlutterTask()).start()
        }

        @JvmStatic
        fun initAfterCompliance(context: Context) {
            // Uses the same test as the launchTask branch in init, an external channel plus a
            // business process, so internal channels and other processes do nothing here.
            if (BookStageHelper.isChannelExternal()) {
                val processName = ProcessUtils.getProcessName()
                val businessProcessArray: MutableList<String> = getBusinessProcessArray(context)
                if (businessProcessArray.contains(processName)) {
                    // These steps run in order on the calling thread; only the downloader work is
                    // moved off it, to scope.
                    BookCloudControlManager.getInstance.requestAppConfig()
                    BookCloudControlManager.getInstance.requestCloudConfig(false, null)
                    OkHttpUtil.initOkHttp()
                    HandlerExceptionUtils.getInstance(context).handleUncaughtException()
                    VideoWork.initVideoWork()
                    initDownloader()
                    DownLoadPagWork.initDownLoadPag()
                }
            }
        }


        private fun initDownloader() {
            // downloadTask runs on Dispatchers.IO inside scope, so initAfterCompliance returns
            // without waiting for it, and a failure there does not cancel other coroutines in
            // scope.
            scope.launch { downloadTask() }
        }

        private fun downloadTask() {
            Downloader.init(ContextManager.getApplication())
        }

        /**
         * 获取主&RemoteWeb进程
         */
        private fun getBusinessProcessArray(context: Context): MutableList<String> {
            // A new list is built on each call, e.g. pkg and pkg:remoteweb for package pkg.
            val packageName: String = AppUtils.getPackageName(context)
            return mutableListOf(packageName, "$packageName:remoteweb")
        }
    }



}
