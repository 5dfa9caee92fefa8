/*
 * Keeps Matrix's default issue handling, then forwards each issue's tag, or an empty string if the
 * tag is null, and its text to MatrixUtils.matrixReport when that is set.
 */
package com.garrora.publish.matrix

import android.content.Context
import com.tencent.matrix.plugin.DefaultPluginListener
import com.tencent.matrix.report.Issue

/**
 * Matrix 插件事件：问题上报交给 MatrixUtils.matrixReport
 */
class ApmPluginListener(context: Context) : DefaultPluginListener(context) {
    override fun onReportIssue(issue: Issue) {
        super.onReportIssue(issue)
        MatrixUtils.matrixReport?.report(issue.tag ?: "", issue.toString(), "info", emptyList())
    }
}
