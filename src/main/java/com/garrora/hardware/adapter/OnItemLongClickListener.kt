/*
 * Reports a long press on a row; returns whether it was consumed.
 */
package com.garrora.hardware.adapter

import android.view.View

interface OnItemLongClickListener {
    fun onItemLongClick(parentView: View?, position: Int): Boolean
}
