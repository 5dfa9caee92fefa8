/*
 * Initializes the XS channel: init sets Constants.APP_STATUS to 1 and registers a smaller stage
 * set: Log, Logan, IPBStageXsNetImpl for the network, and the router implementation from the next
 * package. It then starts TaskDispatcher and initializes BookLogger. No Sls, Oss or Sensor stage
 * is registered by this class.
 */
package com.garrora.publish.lib.hostadapter.init

import android.content.Context

import com.garrora.publish.common.utils.Constants
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageLog
import com.garrora.publish.framework.hostAbility.stage.IPBStageLogan
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkRouter
import com.garrora.publish.framework.launchTask.TaskDispatcher
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.hostadapter.impl.IPBStageLogImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageLoganImpl
import com.garrora.publish.lib.hostadapter.impl.next.IPBStageSdkRouterImpl
import com.garrora.publish.lib.hostadapter.impl.xs.IPBStageXsNetImpl

class XsHostInitialization : IHostAdapterInitialization{
    /**
     * Registration precedes TaskDispatcher.init and BookLogger.init, as in the other channel
     * initializers.
     */
    override fun init(context: Context) {
        // Same value the NEXT and WX channels assign.
        Constants.APP_STATUS = 1
        //注册能力实现类
        registerStageList()
        //初始化任务调度者
        initTask(context)
        // Initialized last, with AppConfig.ENV_MODE as read now.
        BookLogger.init(AppConfig.ENV_MODE)
    }

    /**
     * 初始化任务调度者
     */
    private fun initTask(context : Context){
        // The context is passed through as given and is not stored here.
        TaskDispatcher.init(context)
    }

    /**
     * 注册能力实现类
     */
    private fun registerStageList(){
        //注册Log能力实现类
        BookStageManager.registerStage(IPBStageLog::class.java, IPBStageLogImpl())
        //注册Logan能力实现类
        BookStageManager.registerStage(IPBStageLogan::class.java, IPBStageLoganImpl())
        //注册Net能力实现类
        BookStageManager.registerStage(IPBStageNet::class.java, IPBStageXsNetImpl())
        //注册sdk路由表分发能力实现类
        BookStageManager.registerStage(IPBStageSdkRouter::class.java, IPBStageSdkRouterImpl())
    }

}
