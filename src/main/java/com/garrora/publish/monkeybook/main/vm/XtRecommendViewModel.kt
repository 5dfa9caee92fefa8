/*
 * Fetches recommendation data for a screen. Each load method runs in the view model's coroutine
 * scope and posts its result into its own LiveData, and every failure sets the one shared
 * loadDataError flag. Album data comes through the AlbumDataListener taken from AlbumPlayer, not
 * from the repository. Nothing here sets loadDataError back to false.
 */
package com.garrora.publish.monkeybook.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.AudioListBean
import com.garrora.publish.monkeybook.main.bean.PlayLayers
import com.garrora.publish.monkeybook.main.bean.PlayListBean
import com.garrora.publish.video.exo.player.AlbumDataListener
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.PlayerService
import com.garrora.publish.video.exo.player.model.Album

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class XtRecommendViewModel : BaseViewModel() {

    var albumData = MutableLiveData<Album>()
    var service = MutableLiveData<PlayerService?>(null)
    var loadDataError = MutableLiveData(false)

    var audioListData = MutableLiveData<AudioListBean>()
    var playListData = MutableLiveData<PlayListBean>()
    var layerListData = MutableLiveData<PlayLayers>()

    /**
     * Read once when the view model is built, so a listener set on AlbumPlayer later is not seen
     * here.
     */
    var dataListener: AlbumDataListener? = AlbumPlayer.dataListener

    var repository = BookRepository()

    fun loadAudioList(
        tag: String,
        bookUnionId: String,
        layerUnionId: String,
        age: Int,
        page: Int
    ) {
        // Work runs on the IO dispatcher, so results go out through postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                repository.getAudioList(tag, bookUnionId, layerUnionId, age, page)

            // Unlike the other loaders, a success whose data is null is still posted.
            if (result.isSuccess) {
                audioListData.postValue(result.data)
            } else {
                loadDataError.postValue(true)
            }
        }
    }

    fun loadPlayList(tag: String, bookUnionId: String, age: Int, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getPlayList(tag, bookUnionId, age, page)
            if (result.isSuccess && result.data != null) {
                playListData.postValue(result.data)
            } else {
                loadDataError.postValue(true)
            }
        }
    }

    fun loadPlayLayer(tag: String, bookUnionId: String, parentUnionId: String, age: Int, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The argument order differs from this method's parameters: tag goes third and the
            // fixed "81" fourth.
            val result = repository.getPlayLayer(bookUnionId, age, tag, "81", parentUnionId, page)
            if (result.isSuccess && result.data != null) {
                layerListData.postValue(result.data)
            } else {
                loadDataError.postValue(true)
            }
        }
    }

    fun loadAlbumData(
        bookUnionId: String,
        layerUnionId: String,
        playListUnionId: String,
        source: String = "layer",
        age: Int,
    ) {
        viewModelScope.launch {
            // With no listener nothing is posted, not even the error flag.
            dataListener?.let {
                // The trailing lambda is the error callback: it logs and raises the shared error
                // flag.
                val data = it.loadNewAlbumData(bookUnionId, layerUnionId, playListUnionId, source, age) {
                   BookLogger.e(TAG, "load album data error")
                    loadDataError.postValue(true)
                }
                // Only a non-null album is posted.
                if (data != null) {
                    BookLogger.e(TAG, "load album data success")
                    albumData.postValue(data!!)
                }
            }
        }
    }

}
