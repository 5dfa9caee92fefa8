/*
 * Initializes the WX channel: init sets Constants.APP_STATUS to 1, registers the Log, Logan, Sls,
 * Oss and Sensor stages plus IPBStageWxNetImpl as the network stage, starts TaskDispatcher with
 * the given context, then initializes BookLogger. The stage set matches TalHostInitialization
 * except for the network implementation, and no IPBStageSdkRouter is registered.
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
import com.garrora.publish.framework.hostAbility.stage.IPBStageSensor
import com.garrora.publish.framework.hostAbility.stage.IPBStageSls
import com.garrora.publish.framework.launchTask.TaskDispatcher
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.hostadapter.impl.IPBStageLogImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageLoganImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageOssImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageSensorImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageSlsImpl
import com.garrora.publish.lib.hostadapter.impl.wx.IPBStageWxNetImpl

/**
 * 微信渠道初始化
 */
class WxHostInitialization : IHostAdapterInitialization{
    /**
     * Stages are registered first, so they are in BookStageManager before TaskDispatcher.init and
     * BookLogger.init run.
     */
    override fun init(context: Context) {
        // Same value the NEXT and XS channels assign; the PB path leaves it unset.
        Constants.APP_STATUS = 1
        //注册能力实现类
        registerStageList()
        //初始化任务调度者
        initTask(context)
        // Reads AppConfig.ENV_MODE at this moment, after all other setup.
        BookLogger.init(AppConfig.ENV_MODE)
    }

    /**
     * 初始化任务调度者
     */
    private fun initTask(context : Context){
        // The context is passed through unchanged and is not kept by this class.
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
        BookStageManager.registerStage(IPBStageNet::class.java, IPBStageWxNetImpl())
    }

}
