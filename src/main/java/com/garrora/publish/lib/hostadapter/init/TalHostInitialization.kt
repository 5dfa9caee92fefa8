/*
 * Default initialization, used for the PB channel and for any unmatched channel: init registers
 * the Log, Logan, Sls, Oss and Sensor stages plus IPBStageTalNetImpl as the network stage, starts
 * TaskDispatcher with the given context, then initializes BookLogger. Unlike the other channels,
 * it never assigns Constants.APP_STATUS and registers no IPBStageSdkRouter.
 */
package com.garrora.publish.lib.hostadapter.init

import android.content.Context

import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageLog
import com.garrora.publish.framework.hostAbility.stage.IPBStageLogan
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet
import com.garrora.publish.framework.hostAbility.stage.IPBStageOss
import com.garrora.publish.framework.hostAbility.stage.IPBStageSensor
import com.garrora.publish.framework.hostAbility.stage.IPBStageSls
import com.garrora.publish.framework.launchTask.TaskDispatcher
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.hostadapter.impl.IPBStageLogImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageLoganImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageOssImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageSensorImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageSlsImpl
import com.garrora.publish.lib.hostadapter.impl.tal.IPBStageTalNetImpl

/**
 * 样题答疑在pb中默认原生接入的子初始化工厂实现类
 */
class TalHostInitialization : IHostAdapterInitialization {

    /**
     * Registration comes first, so the stages are in BookStageManager before the dispatcher and
     * logger start.
     */
    override fun init(context: Context) {
        //注册能力实现类
        registerStageList()
        //初始化任务调度者
        initTask(context)
        // Initialized last with the current AppConfig.ENV_MODE.
        BookLogger.init(AppConfig.ENV_MODE)
    }

    /**
     * 初始化任务调度者
     */
    private fun initTask(context : Context){
        // The context given to init is handed on as is; this class keeps no reference to it.
        TaskDispatcher.init(context)
    }

    /**
     * 注册能力实现类
     */
    private fun registerStageList(){
        //注册Log能力在PB中的实现类
        BookStageManager.registerStage(IPBStageLog::class.java, IPBStageLogImpl())
        //注册Logan能力在PB中的实现类
        BookStageManager.registerStage(IPBStageLogan::class.java, IPBStageLoganImpl())
        //注册sls能力在PB中的实现类
        BookStageManager.registerStage(IPBStageSls::class.java, IPBStageSlsImpl())
        //注册Oss能力在PB中的实现类
        BookStageManager.registerStage(IPBStageOss::class.java, IPBStageOssImpl())
        //注册Sensor能力在PB中的实现类
        BookStageManager.registerStage(IPBStageSensor::class.java, IPBStageSensorImpl())
        //注册Net能力在PB中的的实现类
        BookStageManager.registerStage(IPBStageNet::class.java, IPBStageTalNetImpl())
    }

}
