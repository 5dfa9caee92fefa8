package com.garrora.publish.video.exo.player

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.IBinder
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.video.exo.R
import com.garrora.publish.video.exo.player.dialog.NetErrorDialogFragment
import com.garrora.publish.video.exo.player.fragment.AlbumPlayerFragment
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.vm.AlbumPlayerServiceViewModel
import kotlinx.coroutines.launch

/**
 * The album audio player screen. It starts and binds PlayerService, gets the album (the one handed
 * to AlbumPlayer, or loaded through its data listener from the extras), plays it from the asked
 * track and shows AlbumPlayerFragment.
 */
@Route(path = "/exo/PlayerServiceActivity")
class PlayerServiceActivity : FragmentActivity() {

    companion object {
        const val VIEW_TYPE_PLAYER = 1
        private const val TAG = "PlayerServiceActivity"
    }

    var mService: PlayerService? = null
    private val viewModel: AlbumPlayerServiceViewModel by viewModels()
    private var netErrorDialog: NetErrorDialogFragment? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val service = (binder as? PlayerService.ServiceBinder)?.service ?: return
            mService = service
            viewModel.service.value = service
            loadAndPlay(service)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mService = null
            viewModel.service.value = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exo_activity_player_service)
        if (savedInstanceState == null && intent.getIntExtra("xt_player_view_type", VIEW_TYPE_PLAYER) == VIEW_TYPE_PLAYER) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.exo_player_container, AlbumPlayerFragment())
                .commit()
        }
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        viewModel.netConnected.value = cm?.activeNetwork != null
        PlayerService.initService(this, connection)
    }

    private fun loadAndPlay(service: PlayerService) {
        val index = intent.getIntExtra("xt_player_index", 0)
        if (intent.getBooleanExtra("xt_has_album_data", false) && AlbumPlayer.album != null) {
            play(service, AlbumPlayer.album!!, index)
            return
        }
        val listener = AlbumPlayer.dataListener ?: return
        val levelId = intent.getStringExtra("key_level_id") ?: ""
        val layerId = intent.getStringExtra("red_nose_layerUnionId") ?: ""
        val playlistId = intent.getStringExtra("red_nose_playListUnionId") ?: ""
        lifecycleScope.launch {
            val album = if (layerId.isNotEmpty() || playlistId.isNotEmpty()) {
                val age = if (intent.hasExtra("red_nose_age")) intent.getIntExtra("red_nose_age", 0) else null
                listener.loadNewAlbumData(levelId, layerId, playlistId, intent.getStringExtra("red_nose_source") ?: "", age) {}
            } else {
                val childBook = if (intent.getBooleanExtra("mk_is_child_book", false)) 1 else 0
                listener.loadAlbumData(levelId, intent.getStringExtra("key_lecture_id") ?: "", childBook) {}
            }
            if (album == null) {
                BookLogger.e(TAG, "no album for $levelId")
                return@launch
            }
            play(service, album, index)
        }
    }

    private fun play(service: PlayerService, album: Album, index: Int) {
        // The playing track's details style the player, once they arrive and at each track change.
        val showCurrent = { album.musics.getOrNull(service.playerState.currentPosition.value ?: 0)?.musicInfo?.let { viewModel.albumMusicInfo.value = it } }
        service.playerState.getAudioInfoSuccess.observe(this) { success -> if (success == true) showCurrent() }
        service.playerState.currentPosition.observe(this) { showCurrent() }
        service.setAlbum(album, intent.getBooleanExtra("mk_is_recommend", false))
        viewModel.albumData.value = album
        service.playByIndex(if (index in album.musics.indices) index else 0, true)
        AlbumPlayer.setCanShowControlBar(true)
    }

    fun showNetErrorDialog() {
        if (netErrorDialog == null) {
            netErrorDialog = NetErrorDialogFragment { finish() }
        }
        netErrorDialog?.show(supportFragmentManager)
    }

    override fun onDestroy() {
        try {
            unbindService(connection)
        } catch (e: IllegalArgumentException) {
            BookLogger.e(TAG, "service was not bound")
        }
        mService = null
        super.onDestroy()
    }
}
