/*
 * Reports a tap on a whole row and its position.
 */
package com.garrora.hardware.adapter

import android.view.View

interface OnItemClickListener {
    fun onItemClick(parentView: View?, position: Int)
}
