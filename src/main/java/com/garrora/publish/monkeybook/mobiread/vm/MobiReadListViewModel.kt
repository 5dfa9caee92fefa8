/*
 * Loads a reading level's content from the book repository on the IO dispatcher. Observers get
 * either the data on the success LiveData or true on the failure LiveData.
 */
package com.garrora.publish.monkeybook.mobiread.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 魔比阅读书籍内容（卡片与讲列表）
 */
class MobiReadListViewModel : BaseViewModel() {
    private val repository by lazy { BookRepository() }
    val contentSucceedLivedate = MutableLiveData<BookLevelBean>()
    val contentFailureLivedate = MutableLiveData<Boolean>()

    fun getBookContentList(levelBean: BookLevelBean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getLevelContentRead(levelBean.unionId)
            val data = result.data
            // postValue is required because this runs off the main thread. A success with null
            // data counts as failure, so the success LiveData never receives null.
            if (result.isSuccess && data != null) contentSucceedLivedate.postValue(data) else contentFailureLivedate.postValue(true)
        }
    }
}
