/*
 * Loads a book level's lecture list and its attention-test list on the IO dispatcher and publishes
 * the results through LiveData.
 */
package com.garrora.publish.monkeybook.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.AttentionBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 书籍下的讲列表、专注力测评列表
 */
class BookListViewModel : BaseViewModel() {
    private val repository by lazy { BookRepository() }
    val contentSucceedLivedate = MutableLiveData<MkBookChapterBean>()
    /**
     * Both requests share this failure signal, so an observer cannot tell which call failed.
     */
    val contentFailureLivedate = MutableLiveData<Boolean>()
    val attentionSucceedLiveData = MutableLiveData<AttentionBean>()

    fun getBookContentList(levelId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getLevelContent(levelId)
            val data = result.data
            // postValue is used because the coroutine runs off the main thread. A successful
            // response with null data counts as a failure.
            if (result.isSuccess && data != null) contentSucceedLivedate.postValue(data) else contentFailureLivedate.postValue(true)
        }
    }

    fun getAttentList(levelId: String, functionType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getAttentList(levelId, functionType)
            val data = result.data
            if (result.isSuccess && data != null) attentionSucceedLiveData.postValue(data) else contentFailureLivedate.postValue(true)
        }
    }
}
