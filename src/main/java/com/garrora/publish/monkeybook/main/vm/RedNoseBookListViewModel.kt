/*
 * Loads a red-nose album through the player's shared AlbumDataListener and posts either the album
 * or an error flag.
 */
package com.garrora.publish.monkeybook.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.video.exo.player.AlbumDataListener
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.model.Album
import kotlinx.coroutines.launch

/**
 * 红鼻子专辑详情：按 layer/歌单加载专辑音频
 */
class RedNoseBookListViewModel : BaseViewModel() {
    val albumData = MutableLiveData<Album>()
    val loadDataError = MutableLiveData<Boolean>()
    /**
     * Read from AlbumPlayer when the view model is created. If it is null, every load ends in the
     * null branch and posts an error.
     */
    var dataListener: AlbumDataListener? = AlbumPlayer.dataListener

    fun loadAlbumData(bookUnionId: String, layerUnionId: String, playListUnionId: String, source: String = "layer", age: Int? = null) {
        viewModelScope.launch {
            // The lambda reports errors raised inside the listener; a null result is reported
            // separately below.
            val data = dataListener?.loadNewAlbumData(bookUnionId, layerUnionId, playListUnionId, source, age) {
                loadDataError.postValue(true)
            }
            if (data != null) {
                albumData.postValue(data)
            } else {
                loadDataError.postValue(true)
            }
        }
    }
}
