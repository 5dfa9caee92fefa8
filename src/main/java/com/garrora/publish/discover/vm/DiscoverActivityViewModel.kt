/*
 * Loads the discover list for a grade and subject and publishes the repository response through
 * LiveData. The repository is created on first use.
 */
package com.garrora.publish.discover.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.discover.api.DisCoverRepository
import com.garrora.publish.discover.bean.DiscoverListBean

import kotlinx.coroutines.launch

class DiscoverActivityViewModel : BaseViewModel() {

    // 获取发现页的数据
    val discoverListBeanLiveData: MutableLiveData<KapiResponse<DiscoverListBean>> = MutableLiveData()
    private val repository: DisCoverRepository by lazy {
        DisCoverRepository()
    }

    // 发现页
    fun getDiscoverList(grade_id: String, subject_id: String) {
        viewModelScope.launch {
            // Each call launches its own coroutine, so observers end up holding whichever response
            // finished last.
            discoverListBeanLiveData.value = repository.getDisCoverList(grade_id, subject_id)
        }
    }
}
