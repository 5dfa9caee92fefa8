/*
 * Loads the user's learning info through MineSelfRepository and exposes the result in two LiveData
 * fields that observers read after calling getMineStudyInfo.
 */
package com.garrora.publish.book.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.book.mine.net.MineSelfRepository
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.MineStudyInfoBean
import com.garrora.publish.framework.utils.ObjectUtils

import kotlinx.coroutines.launch

class MineSelfViewModel: BaseViewModel() {

    private val repository by lazy { MineSelfRepository() }

    var mineStudyInfo: MutableLiveData<MineStudyInfoBean> = MutableLiveData()
    var studyInfoLoadError: MutableLiveData<Boolean> = MutableLiveData()

    fun getMineStudyInfo() {
        // Runs in viewModelScope, so the request is cancelled once the ViewModel is cleared.
        viewModelScope.launch {
            repository.getLearningInfo().let {
                if (it.isSuccess) {
                    // Empty data leaves mineStudyInfo unchanged, yet the error flag still becomes
                    // false.
                    if (ObjectUtils.isNotEmpty(it.data)) {
                        mineStudyInfo.value = it.data
                    }
                    studyInfoLoadError.value = false
                }  else {
                    studyInfoLoadError.value = true
                }
            }
        }
    }
}
