/*
 * Checks whether the user has the intelligence role and, if not, loads the guide configuration,
 * publishing each outcome through LiveData as START, then ERROR or a response. Both public loaders
 * call the repository inside viewModelScope and then pass the configuration to
 * dealConfigMessageData. That method mirrors the guide rule and guide pages into
 * BookShareDataManager as JSON, and clearData removes those cached entries.
 */
package com.garrora.publish.business.intelligence.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.business.intelligence.api.IntelligenceRepository
import com.garrora.publish.business.intelligence.bean.IntelligenceMemberConfigureMessageBean
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.AsyncData
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

open class IntelligenceCommonBusinessViewMode : BaseViewModel() {

    /**
     * Created on first use, so the repository is not built until a loader runs.
     */
    private val repository by lazy { IntelligenceRepository() }

    /**
     * Carries START, then ERROR, or a response whose data is the role bean from
     * checkUserIntelRole.
     */
    val userRoleLiveDataCommon = MutableLiveData<AsyncData>()

    /**
     * Carries START, then ERROR, or a response whose data is the whole configuration bean.
     */
    val userRoleSettingsLiveData = MutableLiveData<AsyncData>()


    fun checkUserInterEnableCommon() {
        userRoleLiveDataCommon.value = AsyncData.START
        // Builds the options string "guide_rule,guide_page" that is sent to
        // getMemberConfigureMessage.
        val getConfigOptions = StringBuffer().append("guide_rule").append(",").append("guide_page")
        viewModelScope.launch {
            // Each async block is awaited at once, so the role check finishes before the
            // configuration request starts.
            val asyncRoleBean = async {
                repository.checkUserIntelRole()
            }.await()
            // A null result or a failed result shows its message as a toast, which may be null,
            // and stops with ERROR.
            if (asyncRoleBean == null || !asyncRoleBean.isSuccess) {
                ToastUtils.show(asyncRoleBean?.message)
                userRoleLiveDataCommon.value = AsyncData.ERROR
                return@launch
            }
            val userRole = asyncRoleBean.data
            // 已开启智能角色权限：直接返回角色信息并清除无权限引导缓存
            if (userRole?.checkRoleOpen() == true) {
                userRoleLiveDataCommon.value = AsyncData.ofResponse().withData(userRole)
                // All three cached guide keys are removed so a user with the role sees no leftover
                // guide data.
                clearData("intel_no_rights_guide_rule","intel_no_rights_guide_page_third","intel_no_rights_guide_page_native")
                return@launch
            }
            //不是智能用户，获取配置话术接口信息
            val intelConfigMessageBean = async {
                repository.getMemberConfigureMessage(0, getConfigOptions.toString())
            }.await()
            if (intelConfigMessageBean == null || !intelConfigMessageBean.isSuccess) {
                ToastUtils.show(intelConfigMessageBean?.message)
                userRoleLiveDataCommon.value = AsyncData.ERROR
                return@launch
            }
            // Takes the first guide rule whose isHaveRights is false.
            val noInterRule = intelConfigMessageBean.data?.guideRule?.find {
                !it.isHaveRights
            }
            //需要有一条无权限的引导规则，否则按失败处理
            if (noInterRule != null) {
                // Success still carries the role bean, not the configuration, so observers can
                // read the role state.
                userRoleLiveDataCommon.value = AsyncData.ofResponse().withData(userRole)
            } else {
                ToastUtils.show("网络异常，请重试～")
                userRoleLiveDataCommon.value = AsyncData.ERROR
            }
            // Runs on both branches, so the cache follows the configuration even after ERROR has
            // been posted.
            this@IntelligenceCommonBusinessViewMode.dealConfigMessageData(intelConfigMessageBean.data)
        }
    }

    /**
     * With guidePage [native A, third B, native C], findLast stores B under the third key and C
     * under the native key. A key whose match is missing is cleared, so no stale entry stays.
     */
    private fun dealConfigMessageData(intelConfigMessageBean: IntelligenceMemberConfigureMessageBean?) {
        if (intelConfigMessageBean != null) {
            val noInterRule = intelConfigMessageBean.guideRule?.find {
                !it.isHaveRights
            }
            if (noInterRule != null) {
                // Every write and remove passes the same argument 1, so keys written here match
                // those checked in clearData.
                BookShareDataManager.getInstance().put("intel_no_rights_guide_rule", GsonUtil.getInstance().objToJson(noInterRule), 1)
            } else {
                clearData("intel_no_rights_guide_rule", null, null)
            }

            val thirdPageBean = intelConfigMessageBean.guidePage?.findLast {
                it.isThirdH5Player
            }
            if (thirdPageBean != null) {
                BookShareDataManager.getInstance().put("intel_no_rights_guide_page_third", GsonUtil.getInstance().objToJson(thirdPageBean), 1)
            } else {
                clearData(null, "intel_no_rights_guide_page_third", null)
            }

            val nativePageBean = intelConfigMessageBean.guidePage?.findLast {
                !it.isThirdH5Player
            }
            if (nativePageBean != null) {
                BookShareDataManager.getInstance().put("intel_no_rights_guide_page_native", GsonUtil.getInstance().objToJson(nativePageBean), 1)
            } else {
                clearData(null, null, "intel_no_rights_guide_page_native")
            }
            if (intelConfigMessageBean.guidePage == null) {
                clearData(null, "intel_no_rights_guide_page_third", "intel_no_rights_guide_page_native")
            }
        }else{
            clearData("intel_no_rights_guide_rule",
                "intel_no_rights_guide_page_third",
                "intel_no_rights_guide_page_native")
        }
    }

    /**
     * Fetches the configuration without checking the role, then caches it through the same path.
     */
    fun getUserConfigureMessage() {
        val getConfigOptions = StringBuffer().append("guide_rule").append(",").append("guide_page")
        userRoleSettingsLiveData.value = AsyncData.START
        viewModelScope.launch {
            val asyncIntelConfig = async {
                repository.getMemberConfigureMessage(0, getConfigOptions.toString())
            }.await()
            if (asyncIntelConfig == null || !asyncIntelConfig.isSuccess) {
                ToastUtils.show(asyncIntelConfig?.message)
                userRoleSettingsLiveData.value = AsyncData.ERROR
                return@launch
            }
            userRoleSettingsLiveData.value = AsyncData.ofResponse().withData(asyncIntelConfig.data)
            // The cache is updated after observers have received the data, not before.
            this@IntelligenceCommonBusinessViewMode.dealConfigMessageData(asyncIntelConfig.data)
        }
    }

    /**
     * Each non-null key is removed only if it is present; a null key is skipped, so callers can
     * clear any subset.
     */
    fun clearData(firstKey: String?, secondKey: String?, thirdKey: String?) {
        firstKey?.let {
            if (BookShareDataManager.getInstance().hasKey(it, 1)) {
                BookShareDataManager.getInstance().remove(1, it)
            }
        }
        secondKey?.let {
            if (BookShareDataManager.getInstance().hasKey(it, 1)) {
                BookShareDataManager.getInstance().remove(1, it)
            }
        }
        thirdKey?.let {
            if (BookShareDataManager.getInstance().hasKey(it, 1)) {
                BookShareDataManager.getInstance().remove(1, it)
            }
        }
    }
}
