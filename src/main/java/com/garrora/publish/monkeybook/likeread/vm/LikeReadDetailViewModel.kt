/*
 * Loads lecture detail and the user's works on the IO dispatcher and posts them to LiveData.
 * Detail comes through BookRepository.getLectureDetail, while works use an inline Retrofit
 * interface run through the same repository's executeHttp.
 */
package com.garrora.publish.monkeybook.likeread.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.MyWorksBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 爱读详情：课程详情与我的作品
 */
class LikeReadDetailViewModel : BaseViewModel() {
    private val repository by lazy { BookRepository() }
    val detailSucceedLiveData = MutableLiveData<BookLectureDetailBean>()
    val detailFailedLiveData = MutableLiveData<String?>()
    val worksSucceedLiveData = MutableLiveData<MyWorksBean>()

    interface WorksApi {
        @GET("bookapi/v1/bookrack/my-works")
        suspend fun getMyWorks(
            @Query("book_grade_unionid") levelId: String,
            @Query("book_lecture_unionid") lectureId: String
        ): KapiResponse<MyWorksBean>
    }

    /**
     * When a successful response leaves lectureId or levelId empty, the requested IDs are written
     * in, so observers still get them; a failure posts the result message, which may be null.
     */
    fun getLectureDetail(levelId: String, lectureId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getLectureDetail(levelId, lectureId)
            val data = result.data
            if (result.isSuccess && data != null) {
                if (data.lectureId.isNullOrEmpty()) data.lectureId = lectureId
                if (data.levelId.isNullOrEmpty()) data.levelId = levelId
                detailSucceedLiveData.postValue(data)
            } else {
                detailFailedLiveData.postValue(result.message)
            }
        }
    }

    /**
     * Only non-null data is posted; a failed or empty response sends nothing, so observers get no
     * failure signal.
     */
    fun getMyLearn(levelId: String, lectureId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.executeHttp { Api.serviceStudy(WorksApi::class.java).getMyWorks(levelId, lectureId) }
            result.data?.let { worksSucceedLiveData.postValue(it) }
        }
    }
}
