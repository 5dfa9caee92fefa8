/*
 * Sets up the independent-SDK channel: init sets Constants.APP_STATUS, registers concrete stage
 * implementations with BookStageManager, starts TaskDispatcher with the given context, then
 * initializes BookLogger. It registers the Log, Logan, Sls, Oss and Sensor stages that the other
 * channels also use, binds IPBStageNet to IPBStageNextNetImpl, and adds an IPBStageSdkRouter,
 * which TalHostInitialization and WxHostInitialization do not register.
 */
package com.garrora.publish.lib.hostadapter.init

import android.content.Context

import com.garrora.publish.common.utils.Constants
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageLog
import com.garrora.publish.framework.hostAbility.stage.IPBStageLogan
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet
import com.garrora.publish.framework.hostAbility.stage.IPBStageOss
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkRouter
import com.garrora.publish.framework.hostAbility.stage.IPBStageSensor
import com.garrora.publish.framework.hostAbility.stage.IPBStageSls
import com.garrora.publish.framework.launchTask.TaskDispatcher
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.hostadapter.impl.IPBStageLogImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageLoganImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageOssImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageSensorImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageSlsImpl
import com.garrora.publish.lib.hostadapter.impl.next.IPBStageNextNetImpl
import com.garrora.publish.lib.hostadapter.impl.next.IPBStageSdkRouterImpl

/**
 * sdk独立渠道初始化
 */
class NextHostInitialization : IHostAdapterInitialization{
    /**
     * Stages are registered first, so they are already in BookStageManager when the dispatcher and
     * logger steps run.
     */
    override fun init(context: Context) {
        // Set to 1 here, as in the WX and XS channels; TalHostInitialization leaves it untouched.
        Constants.APP_STATUS = 1
        //注册能力实现类
        registerStageList()
        //初始化任务调度者
        initTask(context)
        // Uses AppConfig.ENV_MODE as read at this point, after registration and dispatcher setup.
        BookLogger.init(AppConfig.ENV_MODE)
    }

    /**
     * 初始化任务调度者
     */
    private fun initTask(context : Context){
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
        //注册sls能力实现类
        BookStageManager.registerStage(IPBStageSls::class.java, IPBStageSlsImpl())
        //注册Oss能力实现类
        BookStageManager.registerStage(IPBStageOss::class.java, IPBStageOssImpl())
        //注册Sensor能力实现类
        BookStageManager.registerStage(IPBStageSensor::class.java, IPBStageSensorImpl())
        //注册Net能力实现类
        BookStageManager.registerStage(IPBStageNet::class.java, IPBStageNextNetImpl())
        //注册sdk路由表分发能力实现类
        BookStageManager.registerStage(IPBStageSdkRouter::class.java, IPBStageSdkRouterImpl())
    }

}
