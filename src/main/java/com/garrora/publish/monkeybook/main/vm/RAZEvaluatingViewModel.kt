/*
 * Fetches a book's RAZ evaluation levels on the IO dispatcher and posts them to levelListLiveData.
 */
package com.garrora.publish.monkeybook.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.RazEvaLevelBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * RAZ 分级测评级别列表
 */
class RAZEvaluatingViewModel : BaseViewModel() {
    private val repository by lazy { BookRepository() }
    val levelListLiveData = MutableLiveData<RazEvaLevelBean?>()

    fun getLevelList(bookUnionId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getLevelList(bookUnionId)
            // Failure posts null, so observers get a value either way; a successful call may still
            // carry null data.
            levelListLiveData.postValue(if (result.isSuccess) result.data else null)
        }
    }
}
