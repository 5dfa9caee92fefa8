/*
 * Reports a press on a row's inner button, with row view and position.
 */
package com.garrora.hardware.adapter

import android.view.View

interface OnItemButtonClickListener {
    fun onItemButtonClick(parentView: View?, view: View, position: Int)
}
