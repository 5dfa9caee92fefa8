/*
 * Shows an upgrade prompt stating how many rights days remain, with the number highlighted, and
 * offers close and go-to-upgrade actions through the shared evaluate callback. isComplete,
 * lastDays and callback are plain properties read at creation or click time. lastDays must be set
 * before the first show, because the text is built once in onCreate.
 */
package com.garrora.publish.business.intelligence.dialog

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.garrora.publish.business.intelligence.track.IntelVideoTrack
import com.garrora.publish.business.market.R
import com.garrora.publish.common.dialog.BaseDialog

class IntelVideoEvaluateUpgradeDialog : BaseDialog {

    /**
     * Passed unchanged to onEvaluateClose when the close button is tapped.
     */
    var isComplete: Boolean = false

    /**
     * 剩余权益天数
     */
    var lastDays: Int = 0

    /**
     * 回调
     */
    var callback: IntelVideoEvaluateCallback? = null

    constructor(context: Context, theme: Int) : super(context, theme)

    constructor(context: Context) : super(context)

    private var ivClose: AppCompatImageView? = null

    private var tvRightsDays: AppCompatTextView? = null

    private var tvGotoUpgrade: AppCompatTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.market_intel_evaluate_upgrade_dialog)
        setCanceledOnTouchOutsideAndKeyBack(false,false)
        ivClose = findViewById(R.id.iv_close)
        tvRightsDays = findViewById(R.id.tv_rights_days)
        tvGotoUpgrade = findViewById(R.id.tv_goto_upgrade)
        ivClose?.setOnClickListener {
            dismiss()
            callback?.onEvaluateClose(isComplete,false)
        }
        tvGotoUpgrade?.setOnClickListener {
            IntelVideoTrack.xppExperienceDialogClick()
            // Records a click event and forwards a fixed source id; the dialog is not dismissed
            // here.
            callback?.onGotoUpgrade("100000041")
        }
        val spanString = SpannableString(context.getString(R.string.intel_your_experience_will_expire_n_days,lastDays))
        val color = ContextCompat.getColor(context,R.color.common_color_EB3642)
        // Colors the digits of lastDays starting at character 8 of the formatted text, so the
        // number must sit there; for example, 15 days colors characters 8 and 9.
        spanString.setSpan(
            ForegroundColorSpan(color),
            8,
            8 + lastDays.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvRightsDays?.text = spanString
    }

    companion object{
        private const val TAG = "IntelVideoEvaluateDialog"
    }
}
