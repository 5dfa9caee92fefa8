package com.garrora.publish.video.player.control.bean

import android.widget.TextView
import com.garrora.publish.video.player.views.BookVpIntelSeekBar

/**
 * The views of one video's progress bar in the intelligent-explanation control view.
 */
data class IntelSeekBarBean(
    var tvVideoName: TextView? = null,
    var seekbarProgress: BookVpIntelSeekBar? = null,
    var tvCurrentTime: TextView? = null,
    var tvTotalTime: TextView? = null
)
