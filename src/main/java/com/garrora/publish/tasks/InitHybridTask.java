package com.garrora.publish.tasks;

import com.garrora.publish.common.web.hybird.HybridProtocolLayer;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.hybird.provider.BasicInfoPowerProvider;
import com.garrora.publish.hybird.provider.DownloadPowerProvider;
import com.garrora.publish.hybird.provider.PageCommonPowerProvider;
import com.garrora.publish.hybird.provider.UploadPowerProvider;

/**
 * 初始化 hybrid：注册 H5/Flutter 可调用的原生能力
 */
public class InitHybridTask extends Task {

    @Override
    public void run() {
        BookLogger.e("Task", "InitHybridTask  init");
        HybridProtocolLayer.registerProvider(new BasicInfoPowerProvider());
        HybridProtocolLayer.registerProvider(new PageCommonPowerProvider());
        HybridProtocolLayer.registerProvider(new DownloadPowerProvider());
        HybridProtocolLayer.registerProvider(new UploadPowerProvider());
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
