/*
 * Builds a constraint layout that inflates the scan view layout into itself and keeps its
 * show_notify text view for callers.
 */
package com.garrora.publish.course.activity.camera

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.publish.course.R

class BookCameraScanView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    var showNoftify: TextView

    init {
        // Inflated with no parent, so the layout params come only from the addView call below.
        val view = LayoutInflater.from(context).inflate(R.layout.book_camera_scan_view_layout, null)
        // Both -1 values are MATCH_PARENT, so the content fills this view.
        addView(view,-1, -1)
        showNoftify = view.findViewById(R.id.show_notify)
    }

    fun showNotify(){
    }
}
