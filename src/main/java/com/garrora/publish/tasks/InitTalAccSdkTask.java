package com.garrora.publish.tasks;

import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;

/**
 * 初始化 账号中心 SDK（账号 SDK 不随应用提供，只记录；退出通知由 LogoutBroadCastReceiver 接收）
 */
public class InitTalAccSdkTask extends Task {
    @Override
    public void run() {
        BookLogger.e("Task", "InitTalAccSdkTask  init");
    }
}
