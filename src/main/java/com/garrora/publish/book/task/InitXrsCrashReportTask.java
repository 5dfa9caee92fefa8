/*
 * Launch task that installs the app's exception handler in every run. It starts crash reporting
 * only after the user has agreed to the protocol, reading the app id from the manifest meta-data
 * key BUGLY_ID and enabling debug mode except in online builds. It runs in any process and
 * declares no task dependencies.
 */
package com.garrora.publish.book.task;

import androidx.annotation.NonNull;

import com.garrora.publish.book.crash.CrashBuilder;
import com.garrora.publish.book.crash.CrashReportManagerWrapper;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.common.utils.HandlerExceptionUtils;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.MetaDataUtils;

import java.util.ArrayList;
import java.util.List;

public class InitXrsCrashReportTask extends Task {
    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @NonNull
    @Override
    public List<Class<? extends Task>> dependsOn() {
        // An empty list means no other task has to finish before this one.
        return new ArrayList<>();
    }

    @Override
    public void run() {
        // This runs before the agreement check, so the handler is installed even when crash
        // reporting is not.
        HandlerExceptionUtils.getInstance(mContext).init();
        boolean hasAgreeProtocol = CommonAppUtils.isHasAgreeProtocol();
        //第三方日志收集初始化
        BookLogger.e("InitXrsCrashReportTask  init");
        if (hasAgreeProtocol) {
            String appId = MetaDataUtils.getMetaDataInApp("BUGLY_ID");
            CrashBuilder crashBuilder = new CrashBuilder().setAppId(appId).setDebug(!AppConfig.isOnline());
            CrashReportManagerWrapper.Companion.getInstance().init(crashBuilder);
        }
    }
}
