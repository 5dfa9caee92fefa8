package com.garrora.publish.business.home.event

/**
 * 事件：fragment是否可见
 */
data class FragmentVisibleEvent(var visible:Boolean)
