package com.garrora.publish.video.exo

import com.garrora.publish.video.exo.pen.IExoPlayerProxy

/**
 * Set-up of the album player: the reading-pen proxy that a host installs to play albums on a
 * Wi-Fi reading pen (none installed: the pen button stays hidden).
 */
object ExoPlayerInitialization {
    var exoPlayerProxy: IExoPlayerProxy? = null
}
