/*
 * A startup task that asks Sophix to query for a new hot-fix patch and load it, running on the
 * main thread in the main process only. It returns early until the user has agreed to the
 * protocol. It also requires the "hotfix_config" cloud switch to be on.
 */
package com.garrora.publish.book;

import com.garrora.publish.common.utils.CloudConfigUtil;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.taobao.sophix.SophixManager;

public class InitFixTask extends Task {

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public boolean onlyInMainProcess() {
        return true;
    }

    @Override
    public void run() {
        if (!CommonAppUtils.isHasAgreeProtocol()) {
            return;
        }
        boolean needOpenFix = CloudConfigUtil.INSTANCE.needOpenConfig("hotfix_config", "", "");
        // Calling equals on the literal means a null channel name does not throw; it counts as not
        // "xes", so the patch check still runs.
        if (needOpenFix && !"xes".equals(CommonUtil.getChannelName(ContextManager.getContext()))) {
            BookLogger.e("InitFixTask", "queryAndLoadNewPatch");
            SophixManager.getInstance().queryAndLoadNewPatch();
        }
    }
}
