/*
 * Loads home-screen sections for a book and age on the IO dispatcher, turns the response into an
 * ordered list of typed rows, and publishes it through homeDataLiveData. Success or failure is
 * reported to the caller's callback on the main thread.
 */
package com.garrora.publish.monkeybook.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.RedNoseBean
import com.garrora.publish.monkeybook.main.bean.RedNoseHomeBean
import com.garrora.publish.monkeybook.track.LectureTrackUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedNoseViewModel : XtBookViewModel() {
    private val repository by lazy {
        BookRepository()
    }
    /**
     * Written only with postValue, because initRedNoseHomeData runs inside the IO coroutine.
     */
    var homeDataLiveData = MutableLiveData<List<RedNoseBean>>()

    fun getRedNoseHomeData(bookId: String, age: Int, callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getRedNoseHomeData(bookId, age).also {
                if (it.isSuccess()) {
                    // On success the list is built and posted before the success callback is
                    // invoked.
                    initRedNoseHomeData(it.data)
                    withContext(Dispatchers.Main) {
                        callback.invoke(true)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        callback.invoke(false)
                    }
                    // On failure homeDataLiveData keeps its previous value.
                    LectureTrackUtil.listShow("", -1)
                }
            }
        }
    }

    private fun initRedNoseHomeData(data: RedNoseHomeBean?) {
        val list = mutableListOf<RedNoseBean>().apply {
            // The recommend row is always added, even when data is null. Playlist and rank rows
            // need a non-empty difficulty_list, so a response whose hot_list has an empty list
            // yields at most two rows.
            add(RedNoseBean(data?.recommend, RedNoseBean.TYPE_RECOMMEND))
            if (data != null && data.enlighten != null && !data.enlighten?.difficulty_list.isNullOrEmpty()) {
                add(RedNoseBean(data.enlighten, RedNoseBean.TYPE_PLAYLIST))
            }
            if (data != null && data.hot_list != null && !data.hot_list?.difficulty_list.isNullOrEmpty()) {
                add(RedNoseBean(data.hot_list, RedNoseBean.TYPE_RANK_LIST))
            }
        }
        homeDataLiveData.postValue(list)
    }
}
