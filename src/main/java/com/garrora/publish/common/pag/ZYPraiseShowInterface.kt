/*
 * Lets callers show a reward animation in either orientation inside a container, passing free-form
 * parameters, and continue from a completion callback.
 */
package com.garrora.publish.common.pag

import android.view.ViewGroup

/**
 * 奖励动效：在 superView 中展示，播放结束后回调 finish
 */
interface ZYPraiseShowInterface {
    fun showPagImageViewWithSuperView(
        isPortrait: Boolean,
        superView: ViewGroup?,
        params: Map<String, Any?>?,
        finish: () -> Unit
    )
}
