/*
 * Watches the video list's children: the child tagged "0" starts playing when attached, unless a
 * video is already playing, and any detached child shows its cover again. Every child is cast to
 * FakeLiveView.
 */
package com.garrora.publish.business.live.activity

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garrora.publish.business.live.views.FakeLiveView

class ChildAttachStateListener(private val activity: FakeLiveActivity) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        if (view.tag.toString() == "0" && activity.livePlayerHelper?.isPlaying() != true) {
            activity.playVideo(view as FakeLiveView, "0") // 第一个itemView显示的时候,自动播放视频
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        (view as FakeLiveView).showCover(true)
    }

}
