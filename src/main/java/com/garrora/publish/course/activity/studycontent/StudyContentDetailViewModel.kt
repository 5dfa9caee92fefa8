/*
 * Loads the study-content page's data. Course info, study list, plan chat and the plan flag are
 * posted as the whole KapiResponse. Unit lists go through loadUnits, which caches each successful
 * bean in dataMap under its lecture id. getStudyContentUnitsBean serves from that cache when it
 * can, while studyContentUnitsBeanRefresh always refetches, tags the bean with a list position and
 * posts it to a separate LiveData.
 */
package com.garrora.publish.course.activity.studycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.CourseInfoBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.bean.UserExtendInfo
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.user.listener.OnGetUserInfoCallBack
import com.garrora.publish.course.bean.StudyAdvBean
import com.garrora.publish.course.bean.StudyContentDetailUnitBean
import com.garrora.publish.course.bean.StudyContentListBean
import com.garrora.publish.course.bean.StudyContentResourceListBean
import com.garrora.publish.framework.network.Api
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Query

class StudyContentDetailViewModel : BaseViewModel() {
    val TAG = "StudyContentDetailViewModel"
    val repository = StudyContentRepository()
    /**
     * Filled only by loadUnits and never cleared here; a refresh overwrites the entry with the new
     * bean.
     */
    val dataMap = HashMap<String, StudyContentDetailUnitBean>()
    val courseInfo = MutableLiveData<KapiResponse<CourseInfoBean>>()
    val needCreatePlan = MutableLiveData<KapiResponse<Int>>()
    val studyContentList = MutableLiveData<KapiResponse<StudyContentListBean>>()
    val studyContentUnitsBean = MutableLiveData<StudyContentDetailUnitBean?>()
    val studyContentUnitsBeanRefresh = MutableLiveData<StudyContentDetailUnitBean?>()
    val studyUserInfoResult = MutableLiveData<Boolean>()
    val advBean = MutableLiveData<KapiResponse<StudyAdvBean>>()
    val titleList = MutableLiveData<StudyPlanChatBean?>()
    val studyContentSearch = MutableLiveData<Any?>()

    fun getCourseInfo(unionId: String) {
        viewModelScope.launch { courseInfo.value = repository.executeHttp { repository.api.getCourseInfo(unionId) } }
    }

    fun getStudyContentList(unionId: String) {
        viewModelScope.launch { studyContentList.value = repository.executeHttp { repository.api.getStudyList(unionId) } }
    }

    fun getStudyContentUnitsBean(unionId: String, lectureId: String?) {
        // A null lecture id is looked up under "", a key that is stored only after a call with an
        // explicit empty id.
        val cached = dataMap[lectureId ?: ""]
        if (cached != null) {
            studyContentUnitsBean.value = cached
            return
        }
        viewModelScope.launch {
            val bean = loadUnits(unionId, lectureId)
            studyContentUnitsBean.value = bean
        }
    }

    fun studyContentUnitsBeanRefresh(unionId: String, lectureId: String?, position: Int) {
        viewModelScope.launch {
            val bean = loadUnits(unionId, lectureId)
            // The position is set on the same bean that loadUnits cached, so a later cached
            // getStudyContentUnitsBean for this lecture returns it carrying that position.
            bean?.position = position
            studyContentUnitsBeanRefresh.value = bean
        }
    }

    private suspend fun loadUnits(unionId: String, lectureId: String?): StudyContentDetailUnitBean? {
        val response = repository.executeHttp { repository.api.getStudyUnits(unionId, lectureId ?: "") }
        val bean = if (response.isSuccess) response.data else null
        // Failed replies and null lecture ids are not cached, so they are fetched again next time.
        // A null id is sent as an empty column_id.
        if (bean != null && lectureId != null) {
            bean.book_lecture_unionid = lectureId
            dataMap[lectureId] = bean
        }
        return bean
    }

    fun getUserInfoResult() {
        BookUserManager.getInstance().userServerProvider.getUserInfo(object : OnGetUserInfoCallBack {
            override fun onSuccess(result: UserExtendInfo) {
                // Only the exact string "1" counts as bound; a failure posts false.
                studyUserInfoResult.value = "1" == result.getIsBindCard()
            }

            override fun onFailure(code: Int, error: String?) {
                studyUserInfoResult.value = false
            }
        })
    }

    fun getPlanChat(type: String, unionId: String) {
        viewModelScope.launch {
            // The chat reply comes first, and the plan flag is requested only after it returns. A
            // failed chat posts null but still goes on to the flag.
            val chat = repository.executeHttp { repository.api.getPlanChat(type, unionId) }
            titleList.value = if (chat.isSuccess) chat.data else null
            needCreatePlan.value = repository.executeHttp { repository.api.getNeedCreatePlan(unionId) }
        }
    }

    fun getStudyContentSearch(unionId: String, pageText: String, bookId: String) {
        // Runs StudyContentSearchJob in viewModelScope with this view model, so the job is
        // cancelled if the view model is cleared.
        viewModelScope.launch { StudyContentSearchJob(this@StudyContentDetailViewModel, unionId, pageText, bookId).run() }
    }
}

class StudyContentRepository : BaseRepository() {
    /**
     * The service is created together with the repository, and the view model reaches it directly
     * as repository.api.
     */
    val api: StudyContentApi = Api.serviceStudy(StudyContentApi::class.java)

    /**
     * Passes pageText as the page_num query and wraps the call in executeHttp.
     */
    suspend fun getBookrackSearchResource(unionId: String, bookId: String, pageText: String): KapiResponse<*> =
        executeHttp { api.getSearchResource(unionId, bookId, pageText) }
}

interface StudyContentApi {
    @GET("bookapi/v1/bookrack/study-list")
    suspend fun getStudyList(@Query("unionid") unionId: String): KapiResponse<StudyContentListBean>

    @GET("bookapi/v1/bookrack/study-units")
    suspend fun getStudyUnits(@Query("unionid") unionId: String, @Query("column_id") lectureId: String): KapiResponse<StudyContentDetailUnitBean>

    @GET("bookapi/v1/bookrack/search-resource")
    suspend fun getSearchResource(@Query("unionid") unionId: String, @Query("book_id") bookId: String, @Query("page_num") pageNum: String): KapiResponse<ArrayList<StudyContentResourceListBean.SourceListX>>

    @GET("bookapi/v2/book/course-info")
    suspend fun getCourseInfo(@Query("book_union_id") unionId: String): KapiResponse<CourseInfoBean>

    @GET("bookapi/v2/learning/plan-chat")
    suspend fun getPlanChat(@Query("type") type: String, @Query("unionid") unionId: String): KapiResponse<StudyPlanChatBean>

    @GET("bookapi/v2/learning/need-create-plan")
    suspend fun getNeedCreatePlan(@Query("unionid") unionId: String): KapiResponse<Int>
}
