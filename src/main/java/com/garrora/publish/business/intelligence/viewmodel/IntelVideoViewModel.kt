/*
 * Loads a video's details, a list of evaluation options and the user's role through a lazily
 * created repository. Each request posts its start, response or error as AsyData on its own
 * LiveData for observers. Watched durations are reported and evaluations are submitted in
 * fire-and-forget or observed coroutines tied to viewModelScope. The report's source stays empty
 * until setSourceByModeType runs, so that call should come before uploadVideoInfo.
 */
package com.garrora.publish.business.intelligence.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.business.intelligence.api.IntelVideoRepository
import com.garrora.publish.business.intelligence.bean.IntelEvaluateLabelBean
import com.garrora.publish.business.intelligence.bean.IntelVideoInfo
import com.garrora.publish.business.intelligence.bean.IntelligenceUserRoleBean
import com.garrora.publish.business.intelligence.bean.SubmitEvaluateBean
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.AsyData
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.video.player.manager.BookVideoLiteManager
import kotlinx.coroutines.launch

class IntelVideoViewModel : BaseViewModel() {

    var videoInfoLiveData = MutableLiveData<AsyData<IntelVideoInfo>>()

    var evaluateListLiveData = MutableLiveData<AsyData<List<IntelEvaluateLabelBean>?>>()
    var submitEvaluateLiveData = MutableLiveData<AsyData<Boolean>>()
    var userRoleLiveData = MutableLiveData<AsyData<IntelligenceUserRoleBean?>>()

    private var source = ""

    private val repository by lazy { IntelVideoRepository() }

    fun getVideoInfo(videoId: String?) {
        if (TextUtils.isEmpty(videoId)) {
            return
        }
        // Start is posted synchronously before the coroutine, so observers see the loading state
        // at once.
        videoInfoLiveData.value = AsyData.ofStart()
        viewModelScope.launch {
            val result = repository.getVideoInfo(videoId!!)
            if (result.isSuccess()) {
                result.data?.let {
                    // A successful response without a mediaId is still treated as a load failure.
                    if (TextUtils.isEmpty(it.mediaId)) {
                        videoInfoLiveData.value = AsyData.ofError().withMsg("数据加载失败！")
                    } else {
                        // The requested id is copied onto the bean, since uploadVideoInfo later
                        // reads videoId from these objects.
                        it.videoId = videoId
                        videoInfoLiveData.value = AsyData.ofResponse().withData(it)
                    }
                } ?: let {
                    videoInfoLiveData.value = AsyData.ofError().withMsg("数据加载失败！")
                }
            } else {
                videoInfoLiveData.value = AsyData.ofError().withMsg(result.message)
            }
        }
    }

    fun setSourceByModeType(modeType: Int) {
        // TEACH_MATERIAL maps to "2", and every other mode maps to "1".
        source = if (modeType == BookVideoLiteManager.VideoPlayerData.Mode.TEACH_MATERIAL) "2" else "1"
    }

    fun uploadVideoInfo(
        traceId: String, imageId: String, questionId: String,
        type: Int, isHaveNoEquity: Boolean, videoInfoList: List<IntelVideoInfo>?
    ) {
        // Users without equity and tourists send no report at all.
        if (isHaveNoEquity || BookUserManager.getInstance()
                .isTourist()
        ) return
        var duration: Long = 0
        var extra: List<Map<String, Any>>? = null
        // With a null list, extra stays null and duration stays 0.
        if (videoInfoList != null) {
            extra = videoInfoList.map {
                // Integer division truncates each value, e.g. a playTime of 2500 gives 2.
                val time = (it.playTime / 1000).toInt()
                // duration is the sum of the truncated values, built as a side effect of map. For
                // example, two entries of 1500 give 1 + 1 = 2, not 3000 / 1000 = 3.
                duration += time
                mutableMapOf<String, Any>("video_id" to (it.videoId ?: ""), "duration" to time)
            }
        }
        viewModelScope.launch {
            // The result is not read, so a failed upload leaves no trace in any LiveData.
            repository.uploadVideoInfo(
                mutableMapOf(
                    "trace_id" to traceId,
                    "image_id" to imageId,
                    "question_id" to questionId,
                    "type" to type,
                    "source" to source,
                    "duration" to duration,
                    "extra" to extra
                )
            )
        }
    }

    fun getUserRoleData() {
        // A request still in the start state, or a tourist user, returns early, so repeated calls
        // do not stack.
        if ((userRoleLiveData.value?.isStart() == true) || (BookUserManager.getInstance()
                .isTourist())
        ) {
            return
        }
        userRoleLiveData.value = AsyData.ofStart()
        viewModelScope.launch {
            val bean = repository.checkUserIntelRole()
            // Non-null data is published as a response; otherwise an error is posted, so later
            // calls can fetch again.
            bean.data?.let {
                userRoleLiveData.value = AsyData.ofResponse().withData(it)
            } ?: let {
                userRoleLiveData.value = AsyData.ofError().withMsg(bean.message)
            }
        }
    }

    fun getEvaluateOptionList() {
        // This skips the call while a previous request is still in the start state.
        if (evaluateListLiveData.value?.isStart() == true) {
            return
        }
        evaluateListLiveData.value = AsyData.ofStart()
        viewModelScope.launch {
            val result = repository.getEvaluateOptionList()
            if (result.isSuccess()) {
                result.data?.let {
                    // Missing data or missing options both become an empty-list response, so
                    // observers see success with no items rather than an error.
                    it.options?.let { bean ->
                        evaluateListLiveData.value = AsyData.ofResponse().withData(bean)
                    } ?: let {
                        evaluateListLiveData.value =
                            AsyData.ofResponse().withData(ArrayList())
                    }
                } ?: let {
                    evaluateListLiveData.value = AsyData.ofResponse().withData(ArrayList())
                }
            } else {
                evaluateListLiveData.value = AsyData.ofError().withMsg(result.message)
            }
        }
    }

    fun submitEvaluate(isComplete: Boolean, evaluateBean: SubmitEvaluateBean) {
        // There is no in-flight guard here; every call posts start and sends a new request.
        submitEvaluateLiveData.value = AsyData.ofStart()
        viewModelScope.launch {
            val result = repository.submitEvaluate(
                mutableMapOf(
                    "type" to evaluateBean.type,
                    "module" to evaluateBean.module,
                    "cate" to evaluateBean.cate,
                    "image_id" to evaluateBean.imageId,
                    "resource_id" to evaluateBean.resourceId,
                    "progress" to evaluateBean.progress,
                    "score" to evaluateBean.score,
                    "remark" to evaluateBean.remark,
                    "option" to evaluateBean.option
                )
            )
            if (result.isSuccess()) {
                // Both outcomes carry the caller's isComplete as data. On success, the message
                // field holds the submitted score instead of text.
                submitEvaluateLiveData.value =
                    AsyData.ofResponse().withData(isComplete).withMsg(evaluateBean.score)
            } else {
                submitEvaluateLiveData.value = AsyData.ofError().withData(isComplete)
            }
        }
    }

}
