/*
 * Shows a role-switch dialog that cannot be cancelled by an outside tap or the back key, with
 * student and parent avatars, highlighting the current role and reporting taps to a listener. The
 * full constructor stores the role id and listener and then calls initView, which inflates the
 * layout, paints the highlight through setStudentSelected or setParentSelected, and wires the
 * clicks. Tapping an avatar only passes this dialog to onClickLeft for the student or onClickRight
 * for the parent; it neither repaints the highlight nor dismisses, so the listener must do both.
 * The close icon dismisses the dialog and sends tracking events.
 */
package com.garrora.publish.business.main.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.business.main.R
import com.garrora.publish.business.main.track.MinePageTrack
import com.garrora.publish.common.dialog.BaseCommonActionListener
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.views.CircleImageView

/**
 * 切换身份
 */
class UserRoleChangeDialog : BaseDialog {
    /**
     * Only 2 selects the parent style; any other value, such as the default 1 or 0, falls back to
     * the student style.
     */
    var userRoleId : Int = 1
    var listener : BaseCommonActionListener? = null

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, userRoleId: Int, listener: BaseCommonActionListener): this(context) {
        this.listener = listener
        this.userRoleId = userRoleId
        // Called after both fields are set because initView reads userRoleId once to choose the
        // highlight; a later change to userRoleId does not repaint.
        initView()
    }

    fun initView() {
        setContentView(R.layout.user_role_change_dialog)
        setCanceledOnTouchOutsideAndKeyBack(false, false)

        val userRoleChangeDialogClose = findViewById<ImageView>(R.id.user_role_change_dialog_close)
        userRoleChangeDialogClose.setOnClickListener { v ->
            dismiss()
            MinePageTrack.myPageClickMeServerRolePopTrack(0)
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
        // 学生
        val userRoleChangeImageStudent = findViewById<CircleImageView>(R.id.user_role_change_image_student)
        // 家长
        val userRoleChangeImageParent = findViewById<CircleImageView>(R.id.user_role_change_image_parent)
        // 学生文字
        val userRoleChangeTextStudent = findViewById<TextView>(R.id.user_role_change_text_student)
        // 家长文字
        val userRoleChangeTextParent = findViewById<TextView>(R.id.user_role_change_text_parent)
        // 2 表示家长身份
        if (userRoleId == 2) {
            setParentSelected(userRoleChangeImageStudent, userRoleChangeImageParent, userRoleChangeTextStudent, userRoleChangeTextParent)
        } else {
            setStudentSelected(userRoleChangeImageStudent,userRoleChangeImageParent, userRoleChangeTextStudent, userRoleChangeTextParent)
        }
        // Left maps to the student avatar and right to the parent avatar, whichever role is
        // currently highlighted.
        userRoleChangeImageStudent.setOnClickListener { v ->
            listener?.onClickLeft(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        userRoleChangeImageParent.setOnClickListener { v ->
            listener?.onClickRight(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Mirrors setParentSelected: the chosen role gets the common_color_F53845 border and a bold
     * label, the other gets a transparent border and normal weight, so either call fully
     * overwrites the previous highlight.
     */
    fun setStudentSelected(
        userRoleChangeImageStudent: CircleImageView,
        userRoleChangeImageParent: CircleImageView,
        userRoleChangeTextStudent: TextView,
        userRoleChangeTextParent: TextView
    ) {
        userRoleChangeImageStudent.setBorderColorResource(R.color.common_color_F53845)
        userRoleChangeTextStudent.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        userRoleChangeImageParent.setBorderColor(Color.TRANSPARENT)
        userRoleChangeTextParent.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

    fun setParentSelected(
        userRoleChangeImageStudent: CircleImageView,
        userRoleChangeImageParent: CircleImageView,
        userRoleChangeTextStudent: TextView,
        userRoleChangeTextParent: TextView
    ) {
        userRoleChangeImageParent.setBorderColorResource(R.color.common_color_F53845)
        userRoleChangeTextParent.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        userRoleChangeImageStudent.setBorderColor(Color.TRANSPARENT)
        userRoleChangeTextStudent.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }
}
