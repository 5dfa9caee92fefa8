/*
 * Vertical, non-reversed linear layout manager for the video list. Once the list is attached to a
 * window, it hooks the activity's snap helper and child attach listener onto rvVideo, so both
 * depend on mBinding and mSnapHelper already existing.
 */
package com.garrora.publish.business.live.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SnapLayoutManager(private val activity: FakeLiveActivity) : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        activity.mSnapHelper.attachToRecyclerView(activity.mBinding.rvVideo)
        activity.mBinding.rvVideo.addOnChildAttachStateChangeListener(activity.mChildAttachStateChangeListener)
    }
}
