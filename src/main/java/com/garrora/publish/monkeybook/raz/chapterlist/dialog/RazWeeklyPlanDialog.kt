/*
 * Shows a full-screen dialog where the user picks a weekly plan count from 1 to 7 in a grid and
 * confirms it through OnDialogShow. initDialog builds the item list and adapter, keeps the tapped
 * PlanBean in selectedPlan, and hands that to the callback on confirm. First entry adds a tips
 * group, a preset plan, different button text and no way to cancel.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.raz.chapterlist.adapter.PlanBean
import com.garrora.publish.monkeybook.raz.chapterlist.adapter.RazPlanAdapter
import com.garrora.publish.monkeybook.track.RazTrackUtil

/**
 * currExceptedNum decides which grid item starts highlighted. A value outside 1..7 leaves none
 * highlighted.
 */
class RazWeeklyPlanDialog(
    private val currExceptedNum: Int,
    private val isFirstIn: Boolean,
) {
    private lateinit var view: View

    private var context: Context? = null
    private var dialog: BaseDialog? = null
    private var onDialogShow: OnDialogShow? = null
    /**
     * Stays null outside first entry until the user taps an item, and confirm passes it on as is,
     * so the callback can receive null.
     */
    private var selectedPlan: PlanBean? = null

    val isShowing get() = dialog?.isShowing ?: false

    fun dismissDialog() {
        if (dialog == null) return
        dialog?.dismiss()
        dialog = null
    }

    fun initDialog(context: Context, onDialogShow: OnDialogShow?) {
        if (dialog != null) return
        this.context = context
        this.onDialogShow = onDialogShow

        dialog = BaseDialog(context, R.style.FullScreenDialog)
        view = View.inflate(context, R.layout.raz_weekly_plan_dialog, null)
        dialog?.setContentView(view)
        dialog?.setFullscreen()
        dialog?.setCanceledOnTouchOutside(!isFirstIn)
        dialog?.setCancelable(!isFirstIn)
        dialog?.setOnCancelListener { dismissDialog() }
        // Presetting a plan on first entry means confirm always has a non-null plan to report
        // there.
        if (isFirstIn) {
            selectedPlan = PlanBean(7, true)
        }
        view.findViewById<Group>(R.id.group_tips).visibility =
            if (isFirstIn) View.VISIBLE else View.GONE
        val rvPlans = view.findViewById<RecyclerView>(R.id.rv_plans)
        val list = mutableListOf<PlanBean>()
        // For example, with currExceptedNum = 3 the list holds counts 1..7 with only count 3
        // marked selected.
        for (i in 1..7) {
            list.add(PlanBean(i, i == currExceptedNum))
        }

        val adapter = RazPlanAdapter(context, list) { _, plan ->
            selectedPlan = plan
            // Rewrites every item's flag so exactly one count stays selected, then refreshes the
            // whole grid.
            list.forEach { it.isSelected = it.count == plan.count }
            rvPlans.adapter?.notifyDataSetChanged()
            RazTrackUtil.planClickBookNum()
        }
        // With 7 items and 4 columns, the grid shows two rows of 4 and 3.
        rvPlans.layoutManager = GridLayoutManager(context, 4)
        rvPlans.adapter = adapter
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        // The button text depends on isFirstIn.
        tvConfirm.text = if (isFirstIn) "开始阅读" else "确认修改"
        tvConfirm.setOnClickListener {
            onDialogShow?.onConfirmClick(selectedPlan)
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        dialog?.show()
        RazTrackUtil.planPv()
    }

    interface OnDialogShow {
        fun onConfirmClick(selectedPlan: PlanBean?)
    }
}
