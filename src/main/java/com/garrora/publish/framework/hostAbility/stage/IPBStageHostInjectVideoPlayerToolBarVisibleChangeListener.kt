/*
 * Callback that receives the new visibility when the player's control toolbar shows or hides.
 */
package com.garrora.publish.framework.hostAbility.stage

interface IPBStageHostInjectVideoPlayerToolBarVisibleChangeListener {
    fun onVisibleChanged(visibility: Int)
}
