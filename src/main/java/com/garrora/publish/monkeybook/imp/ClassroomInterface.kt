/*
 * Only getClassKeyFrom must be implemented; every other member defaults to doing nothing, and the
 * default playIncentive calls its callback with true at once, so callers carry on as if it
 * succeeded.
 */
package com.garrora.publish.monkeybook.imp

import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyEnterClassBean

/**
 * 课堂宿主页面（课堂、迪士尼地图）向课件页面提供的能力
 */
interface ClassroomInterface {
    fun getClassKeyFrom(): String?

    fun enterClassroom(bean: CocosDisneyEnterClassBean) {}

    fun backToNative() {}

    fun isShowBackIcon(isShow: Boolean) {}

    fun getEncourageInfo() {}

    fun playIncentive(sceneId: String, traceId: String, playbackTime: Long, isShow: Boolean, position: Int, callback: (Boolean) -> Unit) {
        callback(true)
    }

    fun setPreviousStudyCompletePosition(position: Int) {}
}
