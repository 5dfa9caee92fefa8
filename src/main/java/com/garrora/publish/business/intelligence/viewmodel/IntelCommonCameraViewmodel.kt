/*
 * Runs two separate lookups, the user's role and a member whitelist configuration, and posts each
 * result to its own LiveData. Each public method first sets AsyncData.START, then launches a
 * coroutine in viewModelScope that waits for a repository call and posts the data or
 * AsyncData.ERROR. Observers see START, then one outcome, unless the ViewModel is cleared first.
 * The lazy repository is the only state the two lookups share.
 */
package com.garrora.publish.business.intelligence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.business.intelligence.api.IntelligenceRepository
import com.garrora.publish.business.intelligence.bean.IntelligenceMemberConfigureMessageBean
import com.garrora.publish.business.intelligence.bean.IntelligenceUserRoleBean
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.AsyncData
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.utils.ToastUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 智能射线功能通用相机相关的viewmodel
 */
class IntelCommonCameraViewmodel : BaseViewModel() {
    /**
     * Created on first use, then shared by both lookups.
     */
    private val repository : IntelligenceRepository by lazy {
        IntelligenceRepository()
    }

    /**************************查询用户权限***************************/
    val userRoleLiveData = MutableLiveData<AsyncData>()

    fun checkUserInterEnable() {
        // Set synchronously before the launch, so observers get the loading state before any
        // result.
        userRoleLiveData.value = AsyncData.START
        viewModelScope.launch {
            val result = async {
                repository.checkUserIntelRole()
            }.await()
            // Posts only result.data, while the configuration lookup keeps the whole response.
            if (result != null && result.isSuccess) {
                userRoleLiveData.value = AsyncData.ofResponse().withData(result.data)
            } else {
                // Shows the response message on failure; the configuration lookup shows no toast.
                ToastUtils.show(result?.message)
                userRoleLiveData.value = AsyncData.ERROR
            }
        }
    }
    /************************查询人机互动答疑白名单配置*********************/
    val memberConfigureLivaData = MutableLiveData<AsyncData>()

    fun getMemberConfigureMessage(is_whitelist: Int, type: String) {
        memberConfigureLivaData.value = AsyncData.START

        viewModelScope.launch {
            val result = async {
                repository.getMemberConfigureMessage(is_whitelist, type)
            }.await()
            if (result != null) {
                if (result.isSuccess){
                    // Wraps the entire KapiResponse, so observers read its data and message
                    // themselves.
                    memberConfigureLivaData.value = AsyncData.ofResponse().withData(result)
                } else {
                    memberConfigureLivaData.value = AsyncData.ERROR
                }
            }else {
                memberConfigureLivaData.value = AsyncData.ERROR
            }
        }
    }

}
