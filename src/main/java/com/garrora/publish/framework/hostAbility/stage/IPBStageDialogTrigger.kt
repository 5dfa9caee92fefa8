/*
 * Stage ability that takes a book id and type and shows a dialog on an activity.
 */
package com.garrora.publish.framework.hostAbility.stage

import android.app.Activity

/**
 * 弹窗触发器
 */
interface IPBStageDialogTrigger:IPBStageAbility {
    fun setBookId(bookId: String, type: Int)
    fun showDialog(activity: Activity)
}
