/*
 * A launch task that calls MatrixUtils.initMatrix on the main thread, in every process, but only
 * after the user has agreed to the protocol and the cloud switch "apm_android_new" is on.
 * MatrixUtils receives the application, the host launch activity path and a report callback. Each
 * report becomes an APM common log in SLS, except under the XS channel.
 */
package com.garrora.publish.book.task

import com.garrora.publish.common.utils.CloudConfigUtil
import com.garrora.publish.common.utils.CommonAppUtils
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.hostAbility.stage.IPBStageSls
import com.garrora.publish.framework.launchTask.task.Task
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.sls.SLSUtils
import com.garrora.publish.matrix.MatrixUtils

class InitMatrixTask : Task() {
    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun onlyInMainProcess(): Boolean {
        return false
    }

    override fun run() {
        // Both checks must pass; otherwise nothing is initialised and no reports are produced.
        if (CommonAppUtils.isHasAgreeProtocol() && CloudConfigUtil.needOpenConfig("apm_android_new", "", "")) {
            BookLogger.e("InitMatrixTask", "initMatrix")
            MatrixUtils.initMatrix(ContextManager.getApplication(),BookStageHelper.getHostLaunchActivityPath(),false,object : MatrixUtils.IMatrixReport {
                override fun report(
                        tag: String,
                        content: String,
                        logLevel: String,
                        list: List<Any>
                ) {
                    // Under XS every report is dropped here, so nothing reaches SLS.
                    if (BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
                        return
                    }
                    // The list passed in by MatrixUtils is not forwarded; an empty list is always
                    // sent in its place.
                    SLSUtils.instance.writeCommonLog(
                            IPBStageSls.SLSClientType.APM,
                            tag,
                            content = content,
                            logLevel = logLevel,
                            list = emptyList()
                    )
                }
            })
        }
    }
}
