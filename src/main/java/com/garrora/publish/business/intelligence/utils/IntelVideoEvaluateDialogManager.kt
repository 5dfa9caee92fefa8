/*
 * Keeps one process-wide manager for the video evaluation dialog and the follow-up rights dialog.
 * Each dialog is created lazily on its first show and then reused, with its state and callback
 * reset on every show. Showing the evaluation dialog stores a timestamp in BookShareDataManager,
 * and hasShowEvaluateToday reads it back so callers can limit the dialog to once a day. release
 * dismisses both dialogs and drops them, so the next show builds them again.
 */
package com.garrora.publish.business.intelligence.utils

import android.content.Context
import com.garrora.publish.business.intelligence.bean.IntelEvaluateLabelBean
import com.garrora.publish.business.intelligence.dialog.IntelVideoEvaluateCallback
import com.garrora.publish.business.intelligence.dialog.IntelVideoEvaluateDialog
import com.garrora.publish.business.intelligence.dialog.IntelVideoEvaluateUpgradeDialog
import com.garrora.publish.business.market.R
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.framework.utils.TimeUtil
import kotlin.LazyThreadSafetyMode

class IntelVideoEvaluateDialogManager private constructor() {

    /**
     * Created with the context of the first showEvaluateDialog call. Later calls reuse it even if
     * they pass another context, until release clears it.
     */
    private var evaluateDialog: IntelVideoEvaluateDialog? = null
    private var thanksDialog: IntelVideoEvaluateUpgradeDialog? = null

    fun showEvaluateDialog(
        context: Context,
        isComplete: Boolean,
        labelList: List<IntelEvaluateLabelBean>?,
        callback: IntelVideoEvaluateCallback?
    ) {
        // 记录展示评价弹窗时间
        refreshShowEvaluateTime()

        if (evaluateDialog == null) {
            evaluateDialog = IntelVideoEvaluateDialog(context, R.style.market_intelEvaluationTheme)
        }
        // Complete state, labels and callback are set on every call because the dialog object is
        // reused and would otherwise keep the previous values.
        evaluateDialog?.setComplete(isComplete)
        evaluateDialog?.setLabelData(labelList)
        evaluateDialog?.setIntelVideoEvaluateCallback(callback)
        evaluateDialog?.show()
    }

    // 记录展示评价弹窗时间
    private fun refreshShowEvaluateTime() {
        BookShareDataManager.getInstance().put(
            LAST_SHOW_TIME,
            System.currentTimeMillis(),
            2
        )
    }

    // 是否今日已显示评价弹窗
    fun hasShowEvaluateToday(): Boolean {
        val lastShowEvaluateTime: Long = BookShareDataManager.getInstance().getLong(
            LAST_SHOW_TIME,
            0L,
            2
        )
        // The default of 0 means no show was ever recorded, which returns false instead of
        // comparing against the epoch.
        if (lastShowEvaluateTime > 0) {
            return TimeUtil.isSameDay(lastShowEvaluateTime, System.currentTimeMillis())
        }
        return false
    }

    // 显示权益提示弹窗
    fun showThanksDialog(
        context: Context,
        isComplete: Boolean,
        lastDays: Int,
        callback: IntelVideoEvaluateCallback?
    ) {
        if (thanksDialog == null) {
            thanksDialog = IntelVideoEvaluateUpgradeDialog(context)
        }
        // As with the evaluation dialog, the reused instance gets fresh values each time it is
        // shown.
        thanksDialog?.lastDays = lastDays
        thanksDialog?.isComplete = isComplete
        thanksDialog?.callback = callback
        thanksDialog?.show()
    }

    fun dismissEvaluateDialog() {
        if (evaluateDialog != null && evaluateDialog!!.isShowing) {
            evaluateDialog!!.dismiss()
        }
    }

    fun dismissThanksDialog() {
        if (thanksDialog != null && thanksDialog!!.isShowing) {
            thanksDialog!!.dismiss()
        }
    }

    /**
     * Nulling the fields after dismissing lets the next show create dialogs bound to a new
     * context.
     */
    fun release() {
        dismissEvaluateDialog()
        evaluateDialog = null

        dismissThanksDialog()
        thanksDialog = null
    }

    companion object {
        private const val LAST_SHOW_TIME = "intel_video_last_show_evaluate_dialog_time"

        /**
         * The SYNCHRONIZED lazy creates the manager only once, even with concurrent first access.
         */
        val instance: IntelVideoEvaluateDialogManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            IntelVideoEvaluateDialogManager()
        }
    }
}
