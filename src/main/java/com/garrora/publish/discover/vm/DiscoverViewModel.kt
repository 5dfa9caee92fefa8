/*
 * Backs the discover screen by fetching first-page, feed and list data and the grade list, and
 * publishing each through its own LiveData. Repository calls run in viewModelScope and assign the
 * response when it returns. feedPage is shared state that every feed request increments first.
 * Grade changes go to the server before the cached user info is updated.
 */
package com.garrora.publish.discover.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.BookGradeInfoBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.user.listener.OnGetUserGradeConfigCallBack
import com.garrora.publish.discover.api.DisCoverRepository
import com.garrora.publish.discover.bean.DiscoverFeedListBean
import com.garrora.publish.discover.bean.DiscoverFirstPageBean
import com.garrora.publish.discover.bean.DiscoverListBean
import com.garrora.publish.framework.logger.BookLogger

import kotlinx.coroutines.launch

class DiscoverViewModel : BaseViewModel() {

    // 信息流页码
    var feedPage = 0

    // 首页数据
    val firstPageBeanLiveData: MutableLiveData<KapiResponse<DiscoverFirstPageBean>> = MutableLiveData()
    val bookGradeInfoLiveData: MutableLiveData<BookGradeInfoBean> = MutableLiveData()

    // 获取发现页的数据
    val discoverListBeanLiveData: MutableLiveData<KapiResponse<DiscoverListBean>> = MutableLiveData()

    // 获取信息流的数据
    val discoverFeedListBeanLiveData: MutableLiveData<KapiResponse<DiscoverFeedListBean>> = MutableLiveData()
    private val repository: DisCoverRepository by lazy {
        DisCoverRepository()
    }

    // 首页
    fun getDisCoverFirstPage(grade_id: String) {
        viewModelScope.launch {
            firstPageBeanLiveData.value = repository.getDisCoverFirstPage(grade_id)
        }
    }

    // 信息流数据
    fun getDisCoverFeedList() {
        // The counter is incremented before the request, so starting from 0 the first call asks
        // for page 1 and the next for page 2. A failed request still advances it.
        feedPage++
        viewModelScope.launch {
            discoverFeedListBeanLiveData.value = repository.getDisCoverFeedList(feedPage)
        }
        // This logs right after launching, before any response arrives.
        BookLogger.e(TAG, "getDisCoverFeedList：$feedPage ")
    }

    // 选年级
    fun updateGrade(grade_id: String, grade_name: String) {
        viewModelScope.launch {
            // The local user info changes only after this call returns; if it throws, the
            // coroutine ends and the cached grade stays as it was.
            repository.updateGrade(grade_id)
            val userInfo = BookUserManager.getInstance().currentUserInfo
            userInfo.gradeName = grade_name
            userInfo.gradeId = grade_id
            BookUserManager.getInstance().updateUserInfo(userInfo, true)
        }
    }

    // 获取年级列表
    fun getGradeInfo() {
        // Cached grade info is used when present, so the server is asked only when the cache
        // returns null.
        val userGardeInfo = BookUserManager.getInstance().userCacheDataProvider.userGradeInfo
        if (userGardeInfo != null) {
            bookGradeInfoLiveData.value = userGardeInfo
        } else {
            BookUserManager.getInstance().userServerProvider.getUserGradeInfoSetting(object :
                OnGetUserGradeConfigCallBack {
                override fun onSuccess(result: BookGradeInfoBean) {
                    bookGradeInfoLiveData.value = result
                }

                // On failure nothing is posted, so observers keep their previous value.
                override fun onFailure(retCode: Int, errorMessage: String?) {}
            })
        }
    }

    // 发现页
    fun getDiscoverList(subjectId: String, gradeId: String) {
        // This takes the subject first but passes the grade first to the repository, matching the
        // order DiscoverActivityViewModel uses.
        viewModelScope.launch {
            discoverListBeanLiveData.value = repository.getDisCoverList(gradeId, subjectId)
        }
    }

}
