/*
 * Runs the album audio player screen. It reads launch extras from the host activity's intent and
 * observes the activity-scoped AlbumPlayerServiceViewModel. When a PlayerService arrives, the
 * fragment binds to it, and the service's playerState LiveData then keeps the album,
 * currentPosition, isPause and speedMode fields up to date. Those fields drive the control view's
 * callbacks: the speed dialog, the playlist dialog, error reporting and the Wi-Fi pen handoff.
 * Music info pushed by the view model restyles the control view for the matching track, and
 * onDestroy unregisters the control interface that bindService added.
 */
package com.garrora.publish.video.exo.player.fragment

import android.app.Dialog
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.common.player.business.clickWithTrigger
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.video.exo.ExoPlayerInitialization
import com.garrora.publish.video.exo.R
import com.garrora.publish.video.exo.bean.BKRepeatModeBean
import com.garrora.publish.video.exo.bean.BookAuSpeedBean
import com.garrora.publish.video.exo.control.agreement.BookAuControlInterface
import com.garrora.publish.video.exo.core.BKVpPlaybackException
import com.garrora.publish.video.exo.databinding.ExoFragmentAlbumPlayerLayoutBinding
import com.garrora.publish.video.exo.dialog.BookAuSpeedSelectDialog
import com.garrora.publish.video.exo.listener.BookAuControlExternalListener
import com.garrora.publish.video.exo.pen.PlaylistProxyEntity
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.PlayerService
import com.garrora.publish.video.exo.player.PlayerServiceActivity
import com.garrora.publish.video.exo.player.dialog.AlbumListDialogFragment
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusic
import com.garrora.publish.video.exo.player.vm.AlbumListViewModel
import com.garrora.publish.video.exo.player.vm.AlbumPlayerServiceViewModel

class AlbumPlayerFragment : BaseVmFragment<ExoFragmentAlbumPlayerLayoutBinding, AlbumListViewModel>() {

    private var album: Album? = null
    /**
     * Index into album.musics of the playing track, written only by the service's currentPosition
     * observer; currPlayUrl and the pen entity both tolerate it being out of range.
     */
    private var currentPosition = 0
    /**
     * Mirrors the service's pause state; the pen handoff reads it so it only toggles local
     * playback while audio is playing.
     */
    var isPause = false

    /**
     * Last track passed to setPlayerStyle; the lyric-state callback reports nothing until this is
     * set.
     */
    private var audioMusic: AlbumMusic? = null

    /**
     * Latest speed reported by the service, handed to the speed dialog so it can mark the current
     * choice.
     */
    private var speedMode: BookAuSpeedBean? = null
    private val activityViewModel: AlbumPlayerServiceViewModel by activityViewModels()
    /**
     * Built on the first speed click and reused on later clicks.
     */
    private var auSpeedSelectDialog: BookAuSpeedSelectDialog? = null

    /**
     * Filled from the intent in initData, so it stays empty until that runs.
     */
    var bookUnionId: String = ""
    private var playListUnionId: String = ""
    private var comeSource: String = ""

    /**
     * Each access creates a new ViewModelProvider, but the fragment's ViewModelStore returns the
     * same AlbumListViewModel instance after the first creation.
     */
    override val mViewModel: AlbumListViewModel
        get() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            AlbumListViewModel::class.java
        )

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ExoFragmentAlbumPlayerLayoutBinding {
        return ExoFragmentAlbumPlayerLayoutBinding.inflate(layoutInflater)
    }

    override fun initData() {
        activity?.intent?.let {
            // 红鼻子通过此方法通知是哪节课的音频
            bookUnionId = it.getStringExtra("key_level_id") ?: ""
            comeSource = it.getStringExtra("key_come_source") ?: ""
            // Normalises the source to two values: "2" stays "2", and anything else, including a
            // missing extra, becomes "1".
            if (comeSource == "2") {
                comeSource = "2"
            } else {
                comeSource = "1"
            }

            playListUnionId = it.getStringExtra("red_nose_playListUnionId") ?: ""
        }
        // Null emissions are skipped, and every non-null service value runs bindService.
        activityViewModel.service.observe(this) {
            if (it != null) {
                bindService(it)
            }
        }
        // The service binding can also replace album later, with the service's copy.
        activityViewModel.albumData.observe(this) {
            album = it
            mBinding?.tvTitle?.text = it.subTitle
        }
        // Matches tracks by comparing unionId with unionid; if the album has not arrived yet, the
        // info is dropped and nothing is restyled.
        activityViewModel.albumMusicInfo.observe(this) {
            BookLogger.e(TAG, "albumMusicInfo data $it")
            if (it != null) {
                album?.musics?.forEach { music ->
                    if (music.unionId == it.unionid) {
                        music.musicInfo = it
                        setPlayerStyle(music)
                    }
                }
            }
        }

        // Casts the activity to PlayerServiceActivity, so this fragment must be hosted there.
        activityViewModel.netConnected.observe(this) {
            if (!it) {
                (activity as PlayerServiceActivity).showNetErrorDialog()
            }
        }

        // The title is hidden whenever the callback's flag is true, and the lyric event is
        // reported only once audioMusic is known.
        mBinding?.bookAuControlView?.setOnLrcStateChangeListener { isNoLrc, url ->
            mBinding?.tvTitle?.visibility = if (isNoLrc) View.GONE else View.VISIBLE
            audioMusic?.let {
                AlbumPlayer.audioTrackListener?.showMusicdisplayMoperationDoc(bookUnionId, it.unionId, it.title, url, comeSource)
            }
        }
        mBinding?.ivBack?.setOnClickListener {
            activity?.onBackPressed()
        }

        // The pen button needs both a playlist id and the XS channel; even then it is shown only
        // if the device-list lookup succeeds.
        if (playListUnionId.isNotEmpty() && SdkChannel.XS == BookStageHelper.getBookSdkChannel()) {
            ExoPlayerInitialization.exoPlayerProxy?.getPenDeviceList { success, result ->
                mBinding?.playByWifiPen?.visibility = if (success) View.VISIBLE else View.GONE
            }
        } else {
            mBinding?.playByWifiPen?.visibility = View.GONE
        }
        mBinding?.playByWifiPen?.clickWithTrigger {
            // getOrNull avoids an index error; a missing track yields empty id and title but still
            // sends currentPosition.
            val currentMusic = album?.musics?.getOrNull(currentPosition)
            val entity = PlaylistProxyEntity(playListUnionId, currentMusic?.unionId
                    ?: "", currentMusic?.title ?: "", currentPosition)
            ExoPlayerInitialization.exoPlayerProxy?.addPenPlayer(requireActivity(), entity) { success, result ->
                if (success) {
                    val service = getService()
                    // After a successful handoff, local playback is toggled only when it is not
                    // already paused.
                    if (service != null && !isPause) {
                        service.playPauseClick()
                    }
                }
            }
        }

        // Repeat-one stays hidden until setPlayerStyle enables it for a track that has music info.
        mBinding?.bookAuControlView?.setIsShowRepeatOne(false) //设置单曲循环是否显示，红鼻子打开隐藏单曲循环
        mBinding?.bookAuControlView?.setBookAuControlClickListener(object : BookAuControlExternalListener {
            override fun viewSpeedClick() {
                showAuSpeedSelectDialog()
                BookLogger.i(TAG, "倍速按钮点击")
            }

            override fun updateMediaItemTransition(currentPosition: Int, isFirstItem: Boolean, isLastItem: Boolean) {
                // On every track change the last item's repeat is switched off before a play is
                // counted.
                getService()?.getExoAuManager()?.setLastMediaItemRepeatToOff()
                BookLogger.i(TAG, "切换媒体文件")
                AlbumPlayer.audioTrackListener?.audioPlayAllCount()
            }

            override fun updateMediaItemPositionDiscontinuity(
                oldMediaItemIndex: Int, oldMediaPosition: Long,
                newMediaItemIndex: Int, newMediaPosition: Long
            ) {
                // 这里不做上报
            }

            override fun onPlayError(exoPlaybackException: BKVpPlaybackException?) {
                BookLogger.d(TAG, "onPlayError")
                ToastUtils.show(mActivity!!.resources.getString(R.string.exo_audio_play_error))
                if (getService()?.getExoAuManager()!=null){
                    val repeatMode: Int = getService()?.getExoAuManager()!!.repeatMode
                    BookLogger.d(TAG,"onPlayError--repeatMode== $repeatMode")
                    // 列表循环
                    if (repeatMode==BKRepeatModeBean.REPEAT_MODE_ALL){
                        // The list only advances past a failed track when the network is
                        // available; otherwise playback stays on it.
                        if (getService()?.getExoAuManager()!!.hasNet()){
                            getService()?.getExoAuManager()?.seekToNext()
                        }
                    }
                }

                if (exoPlaybackException != null) {
                    val errorCode: String = exoPlaybackException.code.toString()
                    val errorMsg = exoPlaybackException.msg
                    // The reported URL is the track at currentPosition at the time of the error,
                    // or empty if that index is invalid.
                    val url = currPlayUrl
                    BookLogger.i(TAG, "onPlayError--errorCode== $errorCode   errorMsg== $errorMsg   url== $url")
                    AlbumPlayer.audioTrackListener?.audioPlayErrorCount(url, errorCode, errorMsg)
                }
            }

            override fun onProgressUpdate(position: Long, bufferedPosition: Long, duration: Long) {
                // 暂时不要求
            }

            override fun onClickViewNeedAgree4G() {}
            override fun onClickPlayList() {
                super.onClickPlayList()
                showPlayListDialog()
            }
        })
        BookLogger.e(TAG, "album = $album")
        if (activity?.getIntent()?.getStringExtra("red_nose_version") == "v2.0") {
            mBinding?.ivBack?.setImageResource(R.drawable.exo_album_black_back)
        }
    }

    /**
     * Returns an empty string when there is no album, the music list is null or empty, or the
     * index is too large; for example, 3 tracks with currentPosition 3 gives "".
     */
    private val currPlayUrl: String
        get() {
            var url = ""
            album?.let {
                if (it.musics != null && it.musics!!.size > 0 && it.musics!!.size > currentPosition) {
                    url = it.musics!![currentPosition].audioUrl
                }
            }
            return url
        }

    /**
     * Registers the control view as the service's control interface, then takes the service's
     * album, replacing any value from the view model.
     */
    fun bindService(service: PlayerService) {
        service.addControlInterface(controlInterface)
        service.playerState.title.observe(this) {
            // Requires a non-null title, because the value is forced with !!.
            setTitle(it!!)
        }
        album = service.album
        service.playerState.currentPosition.observe(this) {
            currentPosition = it
            BookLogger.e(TAG, "music = " + service.getCurrentMusic() + " currentPosition:" + currentPosition)
        }
        service.playerState.isPause.observe(this) {
            isPause = it!!
        }
        service.playerState.speedMode.observe(this) {
            speedMode = it
        }
    }

    /**
     * Always records the track, but changes the view only when musicInfo is present; resetView
     * clears the previous track's styling first.
     */
    fun setPlayerStyle(audioMusic: AlbumMusic?) {
        this.audioMusic = audioMusic;
        audioMusic?.musicInfo?.let {
            mBinding?.bookAuControlView?.resetView()
            mBinding?.bookAuControlView?.setPlayerBg(it.audio_bg_img)
            mBinding?.bookAuControlView?.setSeekIcon(it.audio_slide_img)
            mBinding?.bookAuControlView?.setCenterPag(it.audio_pag_img)
            // The track image comes first and the album's column image second, which gives the
            // control view a fallback order.
            val albumImg = listOf(it.audio_img, album?.columnImg)
            mBinding?.bookAuControlView?.setCenterImg(albumImg)
            mBinding?.bookAuControlView?.setAudioSrt(it.audio_srt, it.audio_text)
            mBinding?.bookAuControlView?.setIsShowRepeatOne(true)
            // With a background image, the title turns black and the pen button is unselected;
            // without one, the title is white and the button is selected.
            if (!TextUtils.isEmpty(it.audio_bg_img)) {
                mBinding?.tvTitle?.setTextColor(Color.BLACK)
                mBinding?.playByWifiPen?.setSelected(false)
            } else {
                mBinding?.tvTitle?.setTextColor(Color.WHITE)
                mBinding?.playByWifiPen?.setSelected(true)
            }
        }
    }

    /**
     * Null once the binding is gone; the same getter supplies the object that bindService adds and
     * onDestroy removes.
     */
    val controlInterface: BookAuControlInterface?
        get() = mBinding?.bookAuControlView as BookAuControlInterface?

    fun setTitle(title: String) {
        mBinding?.bookAuControlView?.setNameIvText(title)
    }

    fun showPlayListDialog() {
        val service = (activity as PlayerServiceActivity).mService
        val auditionPlayerData: Album? = service?.getAlbum()
        // Covers both a missing service and a service with no album, which leaves the user with a
        // toast instead of an empty list.
        if (auditionPlayerData == null) {
            ToastUtils.show("没有获取到数据！")
            return
        }
        val fragment = AlbumListDialogFragment(object : AlbumListDialogFragment.OnAlbumItemClickListener {
            override fun onItemClick(position: Int, albumMusic: AlbumMusic) {
                // The chosen row's index is played through whichever service the activity holds at
                // click time.
                getService()?.playByIndex(position)
            }
        })
        fragment.show(childFragmentManager, auditionPlayerData!!)
    }

    fun getRepeatModes(): MutableList<BKRepeatModeBean>? {
        return mBinding?.bookAuControlView?.getRepeatModes()
    }

    /**
     * 显示倍数的 dialog
     */
    private fun showAuSpeedSelectDialog() {
        if (auSpeedSelectDialog == null) {
            // Captures the context of the first call, because later calls reuse this instance.
            auSpeedSelectDialog = BookAuSpeedSelectDialog(requireContext(), false, 1)
            auSpeedSelectDialog?.setCanceledOnTouchOutsideAndKeyBack(true, true)
            auSpeedSelectDialog?.setBookAuSpeedSelectDialogListener(object : BookAuSpeedSelectDialog.BookAuSpeedSelectDialogListener {
                override fun onItemClick(speedBean: BookAuSpeedBean?, dialog: Dialog?) {
                    if (speedBean != null) {
                        // The speed is applied and reported only for a non-null choice; the dialog
                        // is dismissed either way.
                        getService()?.setSpeed(speedBean.speedNum)
                        AlbumPlayer.audioTrackListener?.hmkClickAudioSpeed("" + speedBean.speedNum)
                    }
                    dialog?.dismiss()
                }

                override fun onCancelClick(dialog: Dialog?) {
                    dialog?.dismiss()
                }
            })
        }
        auSpeedSelectDialog?.show(speedMode)
    }

    override fun onResume() {
        super.onResume()
        // runCatching absorbs the null-album exception, so no page view is reported before the
        // album loads.
        runCatching {
            AlbumPlayer.audioTrackListener?.hmkPvAudioDisPlayBlankBlank(album!!.levelUnionId, album!!.lectureUnionId, "", comeSource)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from whichever service the activity currently holds.
        val service = (activity as PlayerServiceActivity).mService
        service?.removeControlInterface(controlInterface)
    }

    /**
     * Looks the service up on each call instead of caching it, and requires the fragment to be
     * attached to a PlayerServiceActivity, since the cast fails otherwise.
     */
    fun getService(): PlayerService? {
        return (activity as PlayerServiceActivity).mService
    }
}
