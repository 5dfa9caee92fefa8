/*
 * Click listener that does nothing but report the clicked view to SensorsData's auto-track helper.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal object XXJListPlayerTopViewClickTracker : View.OnClickListener {
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
