package com.garrora.publish.video.exo.player.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrora.publish.video.exo.player.PlayerService
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusicInfo

/**
 * Shared by the player screen and its fragments: the bound service, the album, each track's audio
 * info as it arrives, and whether the network is up.
 */
class AlbumPlayerServiceViewModel : ViewModel() {
    val service = MutableLiveData<PlayerService?>()
    val albumData = MutableLiveData<Album>()
    val albumMusicInfo = MutableLiveData<AlbumMusicInfo?>()
    val netConnected = MutableLiveData<Boolean>()
}
