package com.garrora.publish.course

import android.content.Context
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.trigger.XsDialogTrigger
import com.garrora.publish.course.activity.BookVideoPlayActivity
import com.garrora.publish.course.activity.BookVideoPlayVerticalActivity
import com.garrora.publish.course.activity.loose.LooseLeafActivity
import com.garrora.publish.course.activity.studycontent.StudyContentDetailActivity
import com.garrora.publish.course.scanResult.BookScanResultAudioListActivity
import com.garrora.publish.course.scanpdf.PdfScanActivity
import com.garrora.publish.course.stage.IPBStageHostInjectVideoPlayerImpl
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageHostInjectVideoPlayer

object StudyInitialization {

    fun init(context: Context) {
        JumpManager.getInstance().bookShelfJumpKit = BookShelfJumpKit
        // The registration is keyed by the interface's Class object, and each call to init creates
        // a new Impl instance for it.
        BookStageManager.registerStage(
            IPBStageHostInjectVideoPlayer::class.java,
            IPBStageHostInjectVideoPlayerImpl()
        )
        initXsDialogTrigger()
    }

    /**
     * Sets up the study module when init is called with a Context. It installs BookShelfJumpKit on
     * the JumpManager singleton and registers a video player implementation with BookStageManager.
     * It then adds the module's activity classes to XsDialogTrigger's firstClass and resourceClass
     * collections. The shown code never reads the context parameter.
     */
    private fun initXsDialogTrigger() {
        // StudyContentDetailActivity is added to firstClass here and to resourceClass below, so it
        // ends up in both.
        XsDialogTrigger.firstClass.add(StudyContentDetailActivity::class.java)
        XsDialogTrigger.firstClass.add(LooseLeafActivity::class.java)
        XsDialogTrigger.resourceClass.add(PdfScanActivity::class.java)
        XsDialogTrigger.resourceClass.add(BookVideoPlayVerticalActivity::class.java)
        XsDialogTrigger.resourceClass.add(StudyContentDetailActivity::class.java)
        XsDialogTrigger.resourceClass.add(BookVideoPlayActivity::class.java)
        XsDialogTrigger.resourceClass.add(BookVideoPlayActivity::class.java)
        XsDialogTrigger.resourceClass.add(BookVideoPlayVerticalActivity::class.java)
        XsDialogTrigger.resourceClass.add(PdfScanActivity::class.java)
        XsDialogTrigger.resourceClass.add(BookVideoPlayActivity::class.java)
        XsDialogTrigger.resourceClass.add(BookScanResultAudioListActivity::class.java)

        /**
         * 通过反射加载，类不存在时忽略
         */
        kotlin.runCatching {
            // Class.forName throws when the class is absent, and runCatching catches that, so the
            // earlier adds stay in place and init still returns normally.
            XsDialogTrigger.resourceClass.add(Class.forName("com.garrora.web.book.BookSpokenMockActivity"))
        }
    }
}
