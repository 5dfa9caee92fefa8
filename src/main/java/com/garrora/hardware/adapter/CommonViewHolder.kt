/*
 * Wraps one inflated row view, caching child lookups by view id in a SparseArray so repeated binds
 * of a recycled row skip the tree search. The click helpers attach a listener to the whole row,
 * using the position passed in at call time.
 */
package com.garrora.hardware.adapter

import android.content.Context
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var views: SparseArray<View> = SparseArray()
    val convertView: View? = itemView

    fun getContext(): Context = convertView!!.context

    fun setOnItemClickListener(listener: OnItemClickListener?, position: Int) {
        // A null listener passes null, which leaves the row with no click handler.
        convertView!!.setOnClickListener(
            listener?.let {
                View.OnClickListener {
                    listener.onItemClick(it, position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        )
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?, position: Int) {
        convertView!!.setOnLongClickListener(listener?.let {
            View.OnLongClickListener { listener.onItemLongClick(it, position) }
        })
    }

    // Looks up a child view once and caches it by id
    fun <T : View> findViewById(viewId: Int): T? {
        var view = views.get(viewId)
        // A missing id stores null, which reads the same as absent, so it is searched again on the
        // next call.
        if (null == view) {
            view = convertView!!.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T?
    }
}
