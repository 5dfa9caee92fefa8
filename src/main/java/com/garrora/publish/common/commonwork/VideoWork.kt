/*
 * Resolves FileManager's path for "video" once per process and publishes it as videoCachePath,
 * which stays empty until initVideoWork runs.
 */
package com.garrora.publish.common.commonwork

import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileManager

/**
 * 播放器初始化：准备视频缓存目录，进程内只做一次
 */
class VideoWork {
    companion object {
        private const val TAG = "VideoWork"
        private var hasInit = false

        /**
         * 视频缓存目录，initVideoWork 后可用
         */
        var videoCachePath: String = ""
            private set

        @JvmStatic
        fun initVideoWork() {
            // hasInit is set before the path is resolved, so every later call returns at once.
            if (hasInit) return
            hasInit = true
            videoCachePath = FileManager.getInnerClearAbleFilePath(ContextManager.getContext(), "video")
            BookLogger.i(TAG, "initVideoWork cache:$videoCachePath")
        }
    }
}
