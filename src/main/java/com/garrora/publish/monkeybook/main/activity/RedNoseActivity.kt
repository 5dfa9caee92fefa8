/*
 * Hosts a book screen that picks one of three root fragments from a server lookup, shows a shared
 * album player control bar, and turns EventBus player events into play reports. The EventBus
 * registration in onCreate triggers the sticky AlbumData and ProgressState subscribers.
 * updateAlbum records the current album and track index. updateProgress reads that same album and
 * index to send a one-time completion report once a track passes 90 percent. onDestroy stops the
 * player service, clears the sticky events and the control bar, and unregisters.
 */
package com.garrora.publish.monkeybook.main.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.AppUtils
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.ActivityRedNoseBinding
import com.garrora.publish.monkeybook.main.bean.PlayReport
import com.garrora.publish.monkeybook.main.dialog.MessageNotifyDialog
import com.garrora.publish.monkeybook.main.frg.RedNoseBookDetailFragment
import com.garrora.publish.monkeybook.main.frg.RedNoseBookFragment
import com.garrora.publish.monkeybook.main.frg.RedNoseChildBookFragment
import com.garrora.publish.monkeybook.main.vm.XtBookViewModel
import com.garrora.publish.video.exo.player.AlbumData
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.PlayPauseState
import com.garrora.publish.video.exo.player.PlayerNotification
import com.garrora.publish.video.exo.player.PlayerService
import com.garrora.publish.video.exo.player.ProgressState
import com.garrora.publish.video.exo.player.dialog.asWeakReference
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/mk/RedNoseActivity")
class RedNoseActivity: BaseVmActivity<ActivityRedNoseBinding, XtBookViewModel>(), NetWatchdog.NetConnectedListener {

    /**
     * Assigned only in the branch that builds a RedNoseBookFragment; the other branches leave it
     * as it was.
     */
    private var redNoseFragment: RedNoseBookFragment? = null
    private var rootFragment: Fragment? = null
    /**
     * Index of the track in mAlbum last handled by updateAlbum; -1 until the first AlbumData event
     * arrives.
     */
    private var currentIndex: Int = -1
    var netWatchdog: NetWatchdog? = null

    /**
     * Tag for the root fragment, so that after recreation the restored instance can be found
     * instead of adding a second copy.
     */
    private val ROOT_FRAGMENT = "root_fragment"

    /**
     * Album from the last AlbumData accepted by updateAlbum, used to skip duplicate events and to
     * fill play reports.
     */
    private var mAlbum: Album? = null

    override fun getViewBinding(): ActivityRedNoseBinding {
        return ActivityRedNoseBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFragment(savedInstanceState)
        if (!PlayerNotification.isNotificationEnable(this)) {
            showMessageNotifyDialog()
        }
        initNetWitch()
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPrepareIntent(intent: Intent) {
    }

    /**
     * Asks the view model for the level's details, then picks the root fragment. Calls not opened
     * from "cameraShowNotice" get RedNoseBookFragment. Otherwise direct_to_playlist == 0 gives the
     * child book list, and any other value opens the playlist detail directly.
     */
    fun initFragment(savedInstanceState: Bundle?) {
        val levelId = intent.getStringExtra("key_level_id").toString()
       mViewModel.getSubBookDetail(levelId){
           if (it != null) {
               if (!"cameraShowNotice".equals(intent.getStringExtra("studycontent_intent_from_key"))) {
                   redNoseFragment = RedNoseBookFragment.getInstance(levelId, it.title)
                   rootFragment = redNoseFragment
               } else if (it.direct_to_playlist == 0) {
                   rootFragment = RedNoseChildBookFragment.getInstance(levelId, it)
               } else {
                   rootFragment = RedNoseBookDetailFragment.newInstance(levelId, it.lecture_unionid, it.playlist_unionid, it.title)
               }

               // On a fresh start the chosen fragment is added synchronously. On recreation the
               // FragmentManager has already restored it, so the instance just built is replaced
               // by the restored one.
               if (savedInstanceState == null) {
                   supportFragmentManager.beginTransaction().add(R.id.frag_container, rootFragment!!, ROOT_FRAGMENT).commitNow()
               } else {
                   supportFragmentManager.findFragmentByTag(ROOT_FRAGMENT)?.let {
                       rootFragment = it
                   }
               }
           } else {
               // A null result shows the error view, and tapping it runs the whole lookup again
               // with the same saved state.
               showError {
                   initFragment(savedInstanceState)
               }
           }
       }
    }

    override fun initData() {
        // Hands the layout's control bar to the player, which holds it until onDestroy passes
        // null.
        AlbumPlayer.setControlBar(mBinding.albumControlBar)
        mViewModel.canShowControlBar.observe(this) {
            val visibility = if (it) View.VISIBLE else View.INVISIBLE
            mBinding.albumControlBar.visibility = visibility
        }
        // Shows the bar at once if the player already allows it, without waiting for the LiveData
        // to emit.
        if (AlbumPlayer.canShowControlBar) {
            mBinding.albumControlBar.visibility = View.VISIBLE
        }
    }

    fun showContent() {
        mBinding.viewStatus.showContent()
    }

    fun showError(retry: () -> Unit) {
        // Each call replaces the previous click listener, so only the latest retry runs.
        mBinding.viewStatus.setOnViewClickListener {
            retry()
        }
        mBinding.viewStatus.showError()
    }

    override fun onResume() {
        super.onResume()
        // Network watching runs only while the activity is in the foreground.
        netWatchdog?.startWatch()
    }

    override fun onPause() {
        super.onPause()
        netWatchdog?.stopWatch()
    }

    override fun onBackPressed() {
        supportFragmentManager.let {
            // Fragments pushed onto the back stack are popped one by one before the activity
            // itself finishes.
            if (it.backStackEntryCount > 0) {
                it.popBackStack()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A recreation for a configuration change keeps playback and the sticky events.
        if (!isChangingConfigurations) {
            PlayerService.stopService(this)
            // Sticky events would otherwise be delivered again to the next subscriber that
            // registers, carrying this screen's album and play state.
            EventBus.getDefault().removeStickyEvent(AlbumData::class.java)
            EventBus.getDefault().removeStickyEvent(PlayPauseState::class.java)
        }
        AlbumPlayer.setControlBar(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }



    override fun onNetUnConnected() {
        ToastUtils.show(getString(R.string.exo_net_error_toast))
    }

    override fun onNetConnected() {

    }

    fun initNetWitch() {
        // Created once, with the application context, so a later call keeps the existing watchdog
        // and listener.
        netWatchdog ?: let {
            netWatchdog = NetWatchdog(this.applicationContext)
            netWatchdog?.setNetConnectedListener(this)
        }
    }

    private fun showMessageNotifyDialog() {
        val messageDialog = MessageNotifyDialog(object : MessageNotifyDialog.OnDialogBtClickListener {
            override fun onLeftBtClick() {
            }

            override fun onRightBtClick() {
                PlayerNotification.openNotificationSetting(this@RedNoseActivity)
            }
        })
        // The dialog is shown through a weak reference, so show is skipped if the dialog has
        // already been collected.
        val weakDialog = asWeakReference(messageDialog)
        val appName = AppUtils.getAppName(this)
        weakDialog.get()?.show(supportFragmentManager, "“$appName”想给您发送通知方便您可以沉浸式体验熏听书籍", "以后再说", "立即开启")
    }

    /**
     * As a sticky subscriber this also receives the last AlbumData posted before registration,
     * right when onCreate registers.
     */
    @Subscribe(sticky = true)
    fun updateAlbum(albumData: AlbumData) {
        BookLogger.d(TAG, "updateAlbum currentIndex: $currentIndex albumData index: ${albumData.index} ")
        mAlbum?.let {
            val music = it.musics.getOrNull(currentIndex)
            BookLogger.d(TAG, "历史播放歌曲信息： title: ${it.title} subTitle：${it.subTitle} " +
                    "歌曲：${music?.title} 进度: ${music?.progress} levelUnionId: ${it.levelUnionId} " +
                    "lectureUnionId: ${it.lectureUnionId} playlistUnionId: ${it.playlistUnionId} " +
                    "layerUnionId: ${it.layerUnionId} ")
        }
        val album = albumData.album
        val music = album.musics.getOrNull(albumData.index)
        BookLogger.d(TAG, "正在播放歌曲信息： title: ${album.title} subTitle：${album.subTitle} " +
                "歌曲：${music?.title} 进度: ${music?.progress} levelUnionId: ${album.levelUnionId} " +
                "lectureUnionId: ${album.lectureUnionId} playlistUnionId: ${album.playlistUnionId} " +
                "layerUnionId: ${album.layerUnionId} ")

        // A repeated event is ignored only if both index and album ids match. Index 3 followed
        // again by index 3 of the same album returns early, while index 3 of another album falls
        // through and reports.
        if (currentIndex == albumData.index) {
            if (isPlayOneSameAlbum(mAlbum, albumData.album)) {
                return
            }
        }

        mAlbum = albumData.album
        currentIndex = albumData.index
        mAlbum?.let {
            // An out-of-range index still replaces mAlbum and currentIndex but sends no start
            // report.
            if (currentIndex < 0 || currentIndex >= it.musics.size) {
                return
            }
            playReport(it.musics[currentIndex])
        }
    }

    /**
     * Two albums count as the same when their level, lecture, playlist and layer ids all match. A
     * null old album never matches.
     */
    private fun isPlayOneSameAlbum(oldAlbum: Album?, newAlbum: Album): Boolean {
        oldAlbum?.let { old ->
            return when(true) {
                (old.levelUnionId != newAlbum.levelUnionId) -> false
                (old.lectureUnionId != newAlbum.lectureUnionId) -> false
                (old.playlistUnionId != newAlbum.playlistUnionId) -> false
                (old.layerUnionId != newAlbum.layerUnionId) -> false
                else -> {
                    BookLogger.d(TAG, "播放的是相同专辑歌曲")
                    true
                }
            }
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun updatePlayPause(pauseState: PlayPauseState) {

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateProgress(progressState: ProgressState) {
        if (progressState.progress > 0L && mAlbum != null) {
            // Progress and duration share a unit, so progress 95000 over duration 100000 gives
            // 95.0 percent.
            val percent = progressState.progress * 100f/progressState.duration
            BookLogger.i(TAG,"progress = $percent%")
            val music:AlbumMusic = mAlbum!!.musics.getOrNull(currentIndex) ?: return
            // The reported flag keeps the completion report to one per track play.
            if (percent > 90f && !music.reported) {//上报完成度
                playReport(music, 2)
            }
        }
    }

    /**
     * A type 1 report sets reported to false and a type 2 report sets it to true. A new start
     * report therefore lets the same track send its completion report again.
     */
    private fun playReport(music: AlbumMusic, type: Int = 1) {//type==1:开播上报;  type==2:完成度上报
        val report = PlayReport()
        report.book_unionid = mAlbum?.levelUnionId
        report.type = type
        report.audio_unionid = music.unionId
        report.layer_unionid = mAlbum?.layerUnionId
        report.playlist_unionid = mAlbum?.playlistUnionId
        music.reported = type == 2
        mViewModel.playReport(report)
    }
}
