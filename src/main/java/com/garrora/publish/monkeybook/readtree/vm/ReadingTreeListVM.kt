/*
 * Fetches a reading-tree book's content by union id through a Retrofit interface declared inside
 * this class, on the IO dispatcher. The outcome goes to the success LiveData with the bean, or to
 * the failure LiveData as true.
 */
package com.garrora.publish.monkeybook.readtree.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api
import com.garrora.publish.monkeybook.readtree.bean.ReadingTreeListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 阅读树书籍内容（栏目列表）
 */
class ReadingTreeListVM : BaseViewModel() {
    val contentSucceedLivedate = MutableLiveData<ReadingTreeListBean>()
    val contentFailureLivedate = MutableLiveData<Boolean>()
    private val repository = BaseRepository()

    interface ReadingTreeApi {
        // Suspend Retrofit endpoint that sends the id as the unionid query parameter and returns
        // the common response wrapper.
        @GET("bookapi/v1/bookrack/content-detail")
        suspend fun getContent(@Query("unionid") unionId: String): KapiResponse<ReadingTreeListBean>
    }

    fun getPictureBookContentList(unionId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A service proxy is created on every call. executeHttp wraps the request, and its
            // result carries the success flag and data read below.
            val result = repository.executeHttp { Api.serviceStudy(ReadingTreeApi::class.java).getContent(unionId) }
            val data = result.data
            // A success with null data is reported as failure, so success observers always get a
            // non-null bean. postValue is needed because this runs on an IO thread.
            if (result.isSuccess && data != null) {
                contentSucceedLivedate.postValue(data)
            } else {
                contentFailureLivedate.postValue(true)
            }
        }
    }
}
