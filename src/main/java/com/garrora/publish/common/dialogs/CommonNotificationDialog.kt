/*
 * Builds a notification dialog whose title, content and buttons all come from a Builder, read once
 * in init. The title and content lines are hidden when their text is null or empty. One TextView
 * per button is added to the button row in list order. A tap reports the button's own index, not
 * its list position, to the listener, or dismisses when no listener is set.
 */
package com.garrora.publish.common.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garrora.publish.common.R
import com.garrora.publish.common.dialog.BaseDialog

/**
 * 通用通知弹窗：标题（可无）、内容和一组按钮，由 Builder 创建
 */
class CommonNotificationDialog private constructor(context: Context, builder: Builder) : BaseDialog(context) {

    init {
        setContentView(R.layout.common_dialog_notification)
        val titleTv = findViewById<TextView>(R.id.tv_common_notification_title)
        val contentTv = findViewById<TextView>(R.id.tv_common_notification_content)
        val buttonLayout = findViewById<LinearLayout>(R.id.ll_common_notification_buttons)
        titleTv?.text = builder.titleStr
        titleTv?.visibility = if (builder.titleStr.isNullOrEmpty()) View.GONE else View.VISIBLE
        contentTv?.text = builder.contentStr
        contentTv?.visibility = if (builder.contentStr.isNullOrEmpty()) View.GONE else View.VISIBLE
        // 类型 1：按钮纵向排列
        buttonLayout?.orientation = if (builder.type == 1) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        // A null list adds no buttons, leaving only the title and content.
        builder.buttons?.forEach { button ->
            val tv = TextView(context)
            tv.text = button.text
            tv.gravity = Gravity.CENTER
            tv.textSize = 16f
            // dp converts with the screen density and truncates: 12 dp at density 2.75 gives 33 px
            // of top and bottom padding.
            tv.setPadding(0, dp(12), 0, dp(12))
            if (button.isHighlight) {
                tv.setTextColor(Color.parseColor("#F53845"))
                tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            } else {
                tv.setTextColor(Color.parseColor("#575D66"))
            }
            tv.setOnClickListener {
                val listener = builder.clickListener
                if (listener != null) {
                    // this is the dialog, not the TextView, because the lambda does not rebind it.
                    listener.clickButtonForIndex(button.index, this)
                } else {
                    dismiss()
                }
            }
            // Vertical rows stretch each button to full width. Horizontal rows give each button
            // width 0 and weight 1, so three buttons share the row in thirds.
            val lp = if (builder.type == 1) {
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            } else {
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            }
            buttonLayout?.addView(tv, lp)
        }
        // false is passed for both outside touch and back key.
        setCanceledOnTouchOutsideAndKeyBack(false, false)
    }

    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

    /**
     * The fields are internal so init can read them. Each setter returns the builder for chaining,
     * and build creates a new dialog from the current values every time it is called.
     */
    class Builder(private val context: Context) {
        internal var titleStr: String? = null
        internal var contentStr: String? = null
        internal var type = 0
        internal var buttons: List<CommonDialogButton>? = null
        internal var clickListener: CommonDialogButtonCLickListener? = null

        fun setTitle(title: String?): Builder {
            this.titleStr = title
            return this
        }

        fun setDialogContent(content: String?): Builder {
            this.contentStr = content
            return this
        }

        fun setLayoutType(layoutType: Int): Builder {
            this.type = layoutType
            return this
        }

        fun setButtonList(buttonList: List<CommonDialogButton>?): Builder {
            this.buttons = buttonList
            return this
        }

        fun setButtonListen(listener: CommonDialogButtonCLickListener?): Builder {
            this.clickListener = listener
            return this
        }

        fun build(): CommonNotificationDialog = CommonNotificationDialog(context, this)
    }

    companion object {
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
