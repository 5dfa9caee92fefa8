package com.garrora.publish.video.exo.player.dialog

/**
 * The player dialogs use the app's dialog without saved state.
 */
typealias NoStateDialog = com.garrora.hardware.dialog.NoStateDialog
