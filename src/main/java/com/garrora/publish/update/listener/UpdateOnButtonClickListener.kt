package com.garrora.publish.update.listener

/**
 * Update dialog buttons: 0 upgrade, 1 cancel.
 */
interface UpdateOnButtonClickListener {
    fun onButtonClick(id: Int)
}
