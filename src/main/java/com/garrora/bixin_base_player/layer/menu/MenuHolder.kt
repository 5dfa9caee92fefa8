/*
 * View holder for one menu row that reports the clicked row's adapter position to itemListener.
 */
package com.garrora.bixin_base_player.layer.menu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.bixin_base_player.R

class MenuHolder(itemView: View, private val itemListener: ((Int) -> Unit)) : RecyclerView.ViewHolder(itemView) {
    val content: TextView = itemView.findViewById(R.id.tv_menu)

    init {
        itemView.setOnClickListener {
            // RecyclerView.NO_POSITION is returned when the holder has no current bound
            // position.
            if (adapterPosition!=RecyclerView.NO_POSITION){
                itemListener.invoke(adapterPosition)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }
}
