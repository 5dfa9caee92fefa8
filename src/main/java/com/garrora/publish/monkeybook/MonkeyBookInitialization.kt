/*
 * Wires this module into shared host services. It registers album and audio-track listeners on
 * AlbumPlayer, registers an IPBStageMKOrientation stage with BookStageManager, and fills the two
 * activity-class collections held by XsDialogTrigger. The Context passed to init is not read by
 * the shown body. The trigger setup adds each feature's activities in groups, putting some classes
 * into firstClass and others into resourceClass.
 */
package com.garrora.publish.monkeybook

import android.content.Context
import com.garrora.publish.common.trigger.XsDialogTrigger
import com.garrora.publish.common.web.DsWebViewActivity
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageMKOrientation
import com.garrora.publish.monkeybook.dictionary.ui.OnLineDictionaryActivity
import com.garrora.publish.monkeybook.dictionary.ui.WordBankActivity
import com.garrora.publish.monkeybook.disney.activity.DisneyClassRoomActivity
import com.garrora.publish.monkeybook.disney.activity.DisneyMapActivity
import com.garrora.publish.monkeybook.disney.audio.activity.CustomThemeAudioActivity
import com.garrora.publish.monkeybook.disney.audio.activity.DisneyAudioActivity
import com.garrora.publish.monkeybook.leap.chapterlist.activity.LeapBookChapterListActivity
import com.garrora.publish.monkeybook.leap.detail.LeapLectureDetailActivity
import com.garrora.publish.monkeybook.leap.gift.BookLeapAnimActivity
import com.garrora.publish.monkeybook.leap.gift.BookLeapGiftActivity
import com.garrora.publish.monkeybook.leap.h5.LeapWebViewActivity
import com.garrora.publish.monkeybook.listener.MkAlbumDataListener
import com.garrora.publish.monkeybook.listener.MkAudioTrackListener
import com.garrora.publish.monkeybook.main.activity.BookListActivity
import com.garrora.publish.monkeybook.main.activity.CharCardActivity
import com.garrora.publish.monkeybook.main.activity.ClassroomActivity
import com.garrora.publish.monkeybook.main.activity.ClassroomRazActivity
import com.garrora.publish.monkeybook.main.activity.ClassroomVerticalActivity
import com.garrora.publish.monkeybook.main.activity.XtBookActivity
import com.garrora.publish.monkeybook.mobiaids.activity.MobiAdisWorksActivity
import com.garrora.publish.monkeybook.mobiaids.activity.MobiAidsDetailActivity
import com.garrora.publish.monkeybook.raz.chapterlist.activity.RazChapterListActivity
import com.garrora.publish.monkeybook.raz.detail.activity.RazChapterDetailActivity
import com.garrora.publish.monkeybook.readtree.ui.ReadingTreeDetailsActivity
import com.garrora.publish.monkeybook.readtree.ui.ReadingTreeListActivity
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.PlayerServiceActivity

/**
 *  description : 忌禁产初始化
 */
object MonkeyBookInitialization {

    fun init(context: Context) {
        // Each listener is a new instance created on every init call and handed to AlbumPlayer's
        // setters.
        AlbumPlayer.setAlbumDataListener(MkAlbumDataListener())
        AlbumPlayer.setAudioTrackListener(MkAudioTrackListener())

        // The anonymous object overrides nothing, so every member keeps the interface's default
        // body; it is registered under the interface's class object as the key.
        BookStageManager.registerStage(IPBStageMKOrientation::class.java, object : IPBStageMKOrientation {})

        // Runs last, after the player listeners and the stage are in place.
        initXsDialogTrigger()
    }


    /**
     * 信赛对话框触发 页面和必须写入的页面
     */
    private fun initXsDialogTrigger() {
        // The same class can be added more than once in this method, for example
        // RazChapterListActivity here and again further down. Whether repeats give one entry or
        // several depends on the collection type XsDialogTrigger declares.
        XsDialogTrigger.firstClass.add(RazChapterListActivity::class.java)
        XsDialogTrigger.firstClass.add(BookLeapGiftActivity::class.java)
        XsDialogTrigger.firstClass.add(BookLeapAnimActivity::class.java)
        XsDialogTrigger.firstClass.add(OnLineDictionaryActivity::class.java)
        // 添加资源页面
        XsDialogTrigger.resourceClass.add(ClassroomActivity::class.java)
        XsDialogTrigger.resourceClass.add(DisneyClassRoomActivity::class.java)
        XsDialogTrigger.resourceClass.add(ClassroomRazActivity::class.java)
        XsDialogTrigger.resourceClass.add(ClassroomVerticalActivity::class.java)
        XsDialogTrigger.resourceClass.add(WordBankActivity::class.java)
        XsDialogTrigger.resourceClass.add(ClassroomRazActivity::class.java)

        // DsWebViewActivity comes from the common web package rather than this module, so the
        // shared web page is placed in resourceClass as well.
        XsDialogTrigger.resourceClass.add(DsWebViewActivity::class.java)

        // From here on, each group pairs one firstClass activity with the resourceClass activities
        // imported from the same feature package.
        XsDialogTrigger.firstClass.add(ReadingTreeListActivity::class.java)
        XsDialogTrigger.resourceClass.add(ReadingTreeDetailsActivity::class.java)

        // These three activities come from the main package and join resourceClass without a
        // firstClass partner in this group.
        XsDialogTrigger.resourceClass.add(ClassroomActivity::class.java)
        XsDialogTrigger.resourceClass.add(CharCardActivity::class.java)
        XsDialogTrigger.resourceClass.add(CustomThemeAudioActivity::class.java)

        // This group covers the chapter list and its detail page, and also adds ClassroomActivity
        // to resourceClass again.
        XsDialogTrigger.firstClass.add(RazChapterListActivity::class.java)
        XsDialogTrigger.resourceClass.add(RazChapterDetailActivity::class.java)
        XsDialogTrigger.resourceClass.add(ClassroomActivity::class.java)

        // The map page goes to firstClass, and its classroom and audio pages go to resourceClass.
        XsDialogTrigger.firstClass.add(DisneyMapActivity::class.java)
        XsDialogTrigger.resourceClass.add(DisneyClassRoomActivity::class.java)
        XsDialogTrigger.resourceClass.add(DisneyAudioActivity::class.java)

        // The chapter list goes to firstClass, and both the lecture detail and the web page go to
        // resourceClass.
        XsDialogTrigger.firstClass.add(LeapBookChapterListActivity::class.java)
        XsDialogTrigger.resourceClass.add(LeapLectureDetailActivity::class.java)
        XsDialogTrigger.resourceClass.add(LeapWebViewActivity::class.java)

        XsDialogTrigger.firstClass.add(BookListActivity::class.java)
        XsDialogTrigger.resourceClass.add(MobiAidsDetailActivity::class.java)
        XsDialogTrigger.resourceClass.add(MobiAdisWorksActivity::class.java)

        // PlayerServiceActivity comes from the video player package, yet it is registered here
        // next to XtBookActivity.
        XsDialogTrigger.firstClass.add(XtBookActivity::class.java)
        XsDialogTrigger.resourceClass.add(PlayerServiceActivity::class.java)


    }
}
