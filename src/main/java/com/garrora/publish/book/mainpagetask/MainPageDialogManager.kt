/*
 * Runs the home page's startup dialogs one at a time as a chain of numbered steps, then signals
 * completion. doTask builds or reuses the task for currentStep and runs it. A task reports back
 * through taskCallback.notifyEnd with the next step number, which stores that step and calls
 * doTask again. Tasks are cached per step in mapTask and stay until a reset clears the map. Gift
 * data from HomePageDataManager is kept and attached when the gift step is reached, or replayed at
 * once if that step is already past.
 */
package com.garrora.publish.book.mainpagetask

import androidx.annotation.IntDef
import com.garrora.publish.book.activity.MainActivity
import com.garrora.publish.book.mainpagetask.task.Callback
import com.garrora.publish.book.mainpagetask.task.ITask
import com.garrora.publish.book.mainpagetask.task.NotifyPermissionTask
import com.garrora.publish.book.mainpagetask.task.ShowNewGiftsTask
import com.garrora.publish.book.mainpagetask.task.ShowOperationBlockTask
import com.garrora.publish.book.mainpagetask.task.ShowPriorityWebTask
import com.garrora.publish.book.mainpagetask.task.ShowSevenDaysRightsTask
import com.garrora.publish.book.mainpagetask.task.Task
import com.garrora.publish.book.mainpagetask.task.TaskData
import com.garrora.publish.book.mainpagetask.task.UpdateAppTask
import com.garrora.publish.business.home.bean.HomePageNewGiftBean
import com.garrora.publish.business.home.business.HomePageDataManager
import com.garrora.publish.business.home.business.HomePageDataManager.IGiftDialogDataCallBack
import com.garrora.publish.common.bean.TaskFinishBean
import com.garrora.publish.framework.logger.BookLogger
import org.greenrobot.eventbus.EventBus

/**
 * Registers itself as the gift-data listener during construction. Only finishTask unregisters it;
 * exist resets the steps but keeps the listener.
 */
class MainPageDialogManager(activity: MainActivity) : IGiftDialogDataCallBack {
    val TAG = this.javaClass.name
    private var mContext: MainActivity
    var currentTask: ITask<TaskData>? = null
    /**
     * Step number to task instance. The four seven-day rights steps are separate keys, so they
     * hold separate ShowSevenDaysRightsTask instances.
     */
    private var mapTask: HashMap<Int, ITask<TaskData>> = HashMap()

    /**
     * The numeric comparisons made against this value rely on steps being numbered in the order
     * they run.
     */
    @STEP
    var currentStep = STEP.STEP_AGREE_NOTIFICATION_PERMISSION
    /**
     * Shared by every task. Every advance of the chain goes through its notifyEnd, including
     * onFinishedNext and retryActionTask.
     */
    private val taskCallback: Callback
    /**
     * Holds the latest gift bean. It is kept across steps so it can be attached whenever the gift
     * step starts.
     */
    private var mHomePageNewGiftBean: HomePageNewGiftBean? = null

    /**
     * 已到达该步骤时，用新数据再执行一次对应任务
     */
    fun doOnceTask(tmpData: TaskData?) {
        if (tmpData == null) return
        // Only steps already reached are replayed. With currentStep 9 and data type 8, the cached
        // step-8 task runs once; with currentStep 5, nothing happens.
        if (currentStep >= tmpData.type) {
            // Fresh data is pushed into the cached task once the gift step has been reached, so
            // runOnce uses the newly received data.
            if (currentStep >= STEP.STEP_SHOW_NEW_GIFTS) {
                val iTask = mapTask[tmpData.type]
                iTask?.updateData(tmpData)
            }
            val iTask = mapTask[tmpData.type]
            iTask?.runOnce()
        }
    }

    private fun resetTaskManager() {
        // Only a step below STEP_FINISH can have a cached task to cancel, because the finish step
        // never stores one.
        if (currentStep < STEP.STEP_FINISH && mapTask[currentStep] != null) {
            val currentTask = mapTask[currentStep]
            currentTask?.cancel()
        }
        // Clearing the cache makes the next run build new task instances with new data.
        mapTask.clear()
        currentStep = STEP.STEP_AGREE_NOTIFICATION_PERMISSION
    }

    fun exist() {
        BookLogger.e(TAG, "exist")
        resetTaskManager()
    }

    fun doTask(tmpData: TaskData?) {
        var data = tmpData
        // Without caller data, an empty TaskData typed with the current step is used.
        if (data == null) {
            data = TaskData(currentStep)
        }
        BookLogger.e(TAG, "CurrentTask:$currentStep")
        when (currentStep) {
            STEP.STEP_AGREE_NOTIFICATION_PERMISSION -> currentTask = initNotifyPermission(data)
            STEP.STEP_UPDATE_APP -> currentTask = initUpdateAppTask(data)
            STEP.STEP_SHOW_PRIORITY_WEB -> currentTask = initShowPriorityWeb(data)
            STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_TOURIST -> currentTask =
                initShowSevenDaysRights(data, STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_TOURIST)
            STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_LOOK_OVER -> currentTask =
                initShowSevenDaysRights(data, STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_LOOK_OVER)
            STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_EXPIRING -> currentTask =
                initShowSevenDaysRights(data, STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_EXPIRING)
            STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_OVER_DUE -> currentTask =
                initShowSevenDaysRights(data, STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_OVER_DUE)
            STEP.STEP_SHOW_NEW_GIFTS -> currentTask = initShowNewGifts(data)
            STEP.STEP_SHOW_OPERATION_BLOCK -> currentTask = initShowOperationBlock(data)
            // onEnd returns null, so the run call below does nothing at the end of the chain.
            STEP.STEP_FINISH -> currentTask = onEnd()
            else -> {}
        }
        currentTask?.run()
    }

    /**
     * 更新
     *
     */
    private fun initUpdateAppTask(data: TaskData): ITask<TaskData>{
        // The data argument is used only when the task is first created. A cached task is returned
        // as it is and keeps its original data; this holds for every init helper below.
        if (mapTask[STEP.STEP_UPDATE_APP] == null) {
            mapTask[STEP.STEP_UPDATE_APP] = UpdateAppTask(mContext, data, taskCallback)
        }
        return mapTask[STEP.STEP_UPDATE_APP]!!
    }

    private fun initShowPriorityWeb(data: TaskData): ITask<TaskData> {
        if (mapTask[STEP.STEP_SHOW_PRIORITY_WEB] == null) {
            mapTask[STEP.STEP_SHOW_PRIORITY_WEB] = ShowPriorityWebTask(mContext, data, taskCallback)
        }
        return mapTask[STEP.STEP_SHOW_PRIORITY_WEB]!!
    }

    private fun initShowOperationBlock(data: TaskData): ITask<TaskData> {
        if (mapTask[STEP.STEP_SHOW_OPERATION_BLOCK] == null) {
            mapTask[STEP.STEP_SHOW_OPERATION_BLOCK] =
                ShowOperationBlockTask(mContext, data, taskCallback)
        }
        return mapTask[STEP.STEP_SHOW_OPERATION_BLOCK]!!
    }

    // 通知权限
    private fun initNotifyPermission(data: TaskData): ITask<TaskData> {
        if (mapTask[STEP.STEP_AGREE_NOTIFICATION_PERMISSION] == null) {
            mapTask[STEP.STEP_AGREE_NOTIFICATION_PERMISSION] =
                NotifyPermissionTask(mContext, data, taskCallback)
        }
        return mapTask[STEP.STEP_AGREE_NOTIFICATION_PERMISSION]!!
    }

    // 新礼包
    private fun initShowNewGifts(data: TaskData): ITask<TaskData> {
        if (mapTask[STEP.STEP_SHOW_NEW_GIFTS] == null) {
            mapTask[STEP.STEP_SHOW_NEW_GIFTS] = ShowNewGiftsTask(mContext, data, taskCallback)
        }
        return mapTask[STEP.STEP_SHOW_NEW_GIFTS]!!
    }

    // 7日
    private fun initShowSevenDaysRights(data: TaskData, type: Int): ITask<TaskData> {
        // The step number doubles as the task's type, so one class serves the tourist, look-over,
        // expiring and overdue variants.
        if (mapTask[type] == null) {
            mapTask[type] = ShowSevenDaysRightsTask(
                mContext,
                type, data, taskCallback
            )
        }
        return mapTask[type]!!
    }

    private fun onEnd(): ITask<TaskData>? {
        // Posted each time the finish step is reached, so listeners learn the chain is done.
        EventBus.getDefault().post(TaskFinishBean())
        return null
    }

    fun onFinishedNext(){
        // Skips to the step after the current one, for example from 5 to 6, by the same path a
        // task uses when it ends.
        taskCallback.notifyEnd(currentStep + 1, null)
    }

    /**
     *  游客弹框被关闭或未展示时，重新走权益查看步骤
     * */
    fun retryActionTask(): Boolean {
        var retryAction = false
        if (mapTask[STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_TOURIST] != null) {
            if (mapTask[STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_TOURIST] is ShowSevenDaysRightsTask) {
                var task = (mapTask[STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_TOURIST] as ShowSevenDaysRightsTask?)!!
                val touristCloseDialog = task.touristCloseDialog
                val touristNoSHow = task.isTouristNoSHow
                // The look-over step is replayed only if its task was already created. The method
                // still returns true whenever the tourist dialog was closed or not shown.
                if ((touristCloseDialog || touristNoSHow) && mapTask[STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_LOOK_OVER] != null) {

                    if (mapTask[STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_LOOK_OVER] is ShowSevenDaysRightsTask) {
                        task = (mapTask[STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_LOOK_OVER] as ShowSevenDaysRightsTask)
                        // A tourist dialog that never showed forces look-over status 1, so the
                        // replay below always happens in that case.
                        if (touristNoSHow) {
                            task.currentStatus = Task.Status.pre
                        }
                        if (task.currentStatus == Task.Status.pre) {
                            // notifyEnd sets currentStep back to look-over and reruns its cached
                            // task, so the chain continues from there.
                            taskCallback.notifyEnd(STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_LOOK_OVER, null)
                        }
                    }
                }
                retryAction = touristCloseDialog || touristNoSHow
            }
        }
        return retryAction
    }

    fun finishTask() {
        // Undoes the registration made in init, so gift data no longer reaches this manager.
        HomePageDataManager.unRegisterGiftDialogCallBackListener()
        BookLogger.e(TAG, "finishTask")
        resetTaskManager()
    }

    init {
        mContext = activity
        taskCallback = object : Callback {

            override fun notifyEnd(type: Int, o: Any?) {
                // The step must be stored first, because doTask reads currentStep and not the type
                // inside the data.
                currentStep = type
                val data = TaskData(type)
                // For example, if a bean arrived during step 3, the TaskData built when a task
                // later reports step 8 carries that bean.
                if (type == STEP.STEP_SHOW_NEW_GIFTS && mHomePageNewGiftBean != null) {
                    data.setBean(mHomePageNewGiftBean)
                }
                doTask(data)
            }
        }
        HomePageDataManager.registerGiftDialogCallBackListener(this)
    }

    override fun updateGiftDialogData(homePageNewGiftBean: HomePageNewGiftBean?) {
        mHomePageNewGiftBean = homePageNewGiftBean
        // Once the gift step has been reached, new data is replayed right away instead of waiting
        // for the step.
        if (currentStep >= STEP.STEP_SHOW_NEW_GIFTS) {
            doOnceTask(TaskData(STEP.STEP_SHOW_NEW_GIFTS).setBean(homePageNewGiftBean))
        }
    }

    /**
     * Restricts annotated Int values to these constants for lint checks. The numbers also define
     * the run order.
     */
    @IntDef(
        value = [STEP.STEP_AGREE_NOTIFICATION_PERMISSION, STEP.STEP_UPDATE_APP, STEP.STEP_SHOW_PRIORITY_WEB, STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_TOURIST, STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_LOOK_OVER, STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_EXPIRING, STEP.STEP_SHOW_SEVEN_DAYS_RIGHTS_OVER_DUE, STEP.STEP_SHOW_NEW_GIFTS, STEP.STEP_SHOW_OPERATION_BLOCK, STEP.STEP_FINISH]
    )
    @Target(
        AnnotationTarget.PROPERTY,
        AnnotationTarget.TYPE
    )
    annotation class STEP {
        companion object {
            const val STEP_AGREE_NOTIFICATION_PERMISSION = 1
            const val STEP_UPDATE_APP = 2
            const val STEP_SHOW_PRIORITY_WEB = 3
            const val STEP_SHOW_SEVEN_DAYS_RIGHTS_TOURIST = 4
            const val STEP_SHOW_SEVEN_DAYS_RIGHTS_LOOK_OVER = 5
            const val STEP_SHOW_SEVEN_DAYS_RIGHTS_EXPIRING = 6
            const val STEP_SHOW_SEVEN_DAYS_RIGHTS_OVER_DUE = 7
            const val STEP_SHOW_NEW_GIFTS = 8
            const val STEP_SHOW_OPERATION_BLOCK = 9
            /**
             * Set far above the last real step, so every comparison treats finish as past all the
             * others.
             */
            const val STEP_FINISH =
                100
        }
    }
}
