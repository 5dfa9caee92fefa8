/*
 * Shows a small delete bubble over an anchor view and reports which item the user chose to delete.
 * show records the item position and places the popup once the anchor has been laid out. Tapping
 * the bubble passes that position to onDeleteListener and then dismisses the popup.
 */
package com.garrora.publish.course.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.course.R

class DeletePopupWindow(
    context: Context,
    private val anchorView: View,
    private val onDeleteListener: IOnDeleteListener
) {
    private val popupView: View
    private val popupWindow: PopupWindow

    /**
     * Holds -1 until show supplies a position; the click handler reports whatever value was set
     * last.
     */
    private var currentPosition = -1

    init {
        currentPosition = -1
        popupView = LayoutInflater.from(context)
            .inflate(R.layout.layout_book_shelf_delete_popup, null)

        // The last argument makes the window focusable, and the transparent background together
        // with isOutsideTouchable lets a tap outside close it.
        popupWindow = PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.DialogTheme
        popupView.findViewById<View>(R.id.del_popup_root).setOnClickListener{
            onDeleteListener.onDelete(currentPosition)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun show(position: Int) {
        currentPosition = position
        calculatePositionAndShow()
    }
    fun isShowing(): Boolean {
        return popupWindow.isShowing
    }
    fun dismiss() {
        popupWindow.dismiss()
    }

    private fun calculatePositionAndShow() {
        // Posting delays the work until the anchor has been laid out, so its size and screen
        // location are real values.
        anchorView.post {
            // 获取锚点控件在屏幕中的位置
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            val anchorWidth = anchorView.width
            val anchorHeight = anchorView.height


            // 测量弹出窗口的大小
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Measuring with UNSPECIFIED specs gives the popup's natural size before it has ever
            // been shown.
            val popupWidth = popupView.measuredWidth
            val popupHeight = popupView.measuredHeight

            // 计算弹出窗口的位置，使其水平居中于锚点控件，底部对齐锚点控件的垂直中心
            val x = location[0] + anchorWidth / 2 - popupWidth / 2
            // The popup's bottom edge sits at the anchor's vertical center. For an anchor at (100,
            // 400) sized 200 by 80 and a 120 by 60 popup, x = 100 + 100 - 60 = 140 and y = 400 +
            // 40 - 60 = 380.
            val y = location[1] + anchorHeight / 2 - popupHeight

            // 显示弹出窗口
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
        }
    }

    /**
     * Besides dismissing the popup, this also detaches the content view from the window.
     */
    fun destroy() {
        popupWindow.dismiss()
        popupWindow.setContentView(null)
    }


    interface IOnDeleteListener {
        fun onDelete(position:Int)
    }
}
