package com.garrora.publish.course.activity.camera

import android.app.Dialog
import android.content.Context
import android.os.Bundle

/** A dialog that saves no state, so a recreated activity does not bring it back by itself. */
class NoStateDialog(context: Context, theme: Int) : Dialog(context, theme) {
    override fun onSaveInstanceState(): Bundle = Bundle()
}
